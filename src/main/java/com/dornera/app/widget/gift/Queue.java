package com.dornera.app.widget.gift;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * First-in first-out queue of the notices and gift combos waiting for a free row. take() blocks
 * while empty, so the layouts check size() first.
 */
public class Queue<T> extends LinkedBlockingQueue<T> {
}
