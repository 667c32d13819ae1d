/*
 * Wraps a PriorityQueue with an arrival counter so that the ordering is stable. Every public
 * method is synchronized on the instance, so offer, poll and size may be called from several
 * threads without corrupting the counter or the heap.
 */
package com.quanovex.duodianbase.Tool.AdDialog.common;

import com.quanovex.duodianbase.Tool.AdDialog.widget.MyOwnDialog;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Dialogs waiting to be shown: the highest priority comes out first, and dialogs of equal
 * priority in the order they were offered.
 */
public class DialogQueue {
    /**
     * Incremented on every offer, so each entry gets a unique arrival number that breaks ties
     * between equal priorities.
     */
    private long mCount = 0;
    private final PriorityQueue<Entry> mQueue = new PriorityQueue<Entry>(11, new Comparator<Entry>() {
        @Override
        public int compare(Entry l, Entry r) {
            if (l.dialog.getPriority() != r.dialog.getPriority()) {
                // Higher priority sorts first: priorities 5 and 2 give -1 for the 5, so it is
                // polled before the 2.
                return l.dialog.getPriority() > r.dialog.getPriority() ? -1 : 1;
            }
            // With equal priority the smaller arrival number wins, so two priority-3 dialogs
            // offered as order 0 and 1 come out as 0 first.
            return l.order < r.order ? -1 : (l.order == r.order ? 0 : 1);
        }
    });

    public synchronized boolean offer(MyOwnDialog dialog) {
        return mQueue.offer(new Entry(dialog, mCount++));
    }

    /**
     * @return the next dialog, or null when none is waiting
     */
    public synchronized MyOwnDialog poll() {
        Entry entry = mQueue.poll();
        return entry == null ? null : entry.dialog;
    }

    public synchronized int size() {
        return mQueue.size();
    }

    /**
     * Pairs a dialog with its arrival number, because PriorityQueue by itself does not keep
     * insertion order among equal elements.
     */
    private static class Entry {
        final MyOwnDialog dialog;
        final long order;

        Entry(MyOwnDialog dialog, long order) {
            this.dialog = dialog;
            this.order = order;
        }
    }
}
