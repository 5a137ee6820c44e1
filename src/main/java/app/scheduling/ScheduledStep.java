package app.scheduling;

import java.util.concurrent.Executor;

import app.core2.NetworkUtils;
import kotlin.jvm.functions.Function0;

/**
 * One step of the app's startup chain on the shared executor (kind 1): it runs its own work, then
 * hands the rest of the chain to the executor as the next step, so each step runs after the one
 * before it. A step that fails is reported and the chain goes on.
 */
public final class ScheduledStep implements Runnable {
    public final Function0 work;
    public final Executor executor;
    public final Function0 next;
    public final Function0 last;
    public final int kind;

    public ScheduledStep(Function0 work, Executor executor, Function0 next, Function0 last, int kind) {
        this.work = work;
        this.executor = executor;
        this.next = next;
        this.last = last;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.work.invoke();
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
        if (this.next != null) {
            this.executor.execute(new ScheduledStep(this.next, this.executor, this.last, null, this.kind));
        }
    }
}
