package com.quanovex.duodianbase.Tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The version rule behind the update check and the update notifications: a server or pushed
 * version is offered only when compareVersion says it is newer than the app's.
 */
public class StringUtilsTest {

    @Test
    public void comparesVersionsSegmentBySegmentAsNumbers() {
        assertTrue(StringUtils.compareVersion("2.7.2", "2.7.1") > 0);
        assertTrue(StringUtils.compareVersion("2.7.1", "2.8") < 0);
        // 10 is newer than 9, not older as text comparison would say
        assertTrue(StringUtils.compareVersion("2.10.0", "2.9.9") > 0);
        // missing segments count as 0
        assertEquals(0, StringUtils.compareVersion("2.7", "2.7.0"));
        assertTrue(StringUtils.compareVersion("2.7.0.1", "2.7") > 0);
        // no version (an empty push field) is never newer
        assertTrue(StringUtils.compareVersion("", "2.7.1") < 0);
    }
}
