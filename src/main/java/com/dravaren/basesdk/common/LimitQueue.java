/*
 * A queue backed by a LinkedList that keeps at most limit elements, evicting the oldest on each
 * offer once full; every other operation delegates straight to the list.
 */
package com.dravaren.basesdk.common;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 定长队列：超过容量时丢弃最早加入的元素
 */
public class LimitQueue<E> extends AbstractQueue<E> {

    private final int limit;
    private final LinkedList<E> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean offer(E e) {
        // With limit 3 holding a,b,c, offering d removes a first, leaving b,c,d. A limit of zero
        // or less still keeps the newest single element.
        if (queue.size() >= limit) {
            queue.poll();
        }
        return queue.offer(e);
    }

    @Override
    public E poll() {
        return queue.poll();
    }

    @Override
    public E peek() {
        return queue.peek();
    }

    @Override
    public Iterator<E> iterator() {
        return queue.iterator();
    }

    @Override
    public int size() {
        return queue.size();
    }
}
