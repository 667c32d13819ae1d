package com.quadafen.DuoDian;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.quadafen.DuoDian.databinding.ActivityCommonStringBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void bindingInflatesItsLayoutAndBindsTheView() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityCommonStringBinding binding = ActivityCommonStringBinding.inflate(inflater);
        assertEquals(R.id.tv_common_str, binding.tvCommonStr.getId());
        assertEquals(binding.getRoot(), binding.tvCommonStr.getParent());
    }
}
