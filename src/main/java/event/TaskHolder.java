package event;

import tasks.BillingTask;

/** The billing step that a deferred event signal (PostedTask kind 3) reaches. */
public final class TaskHolder {
    public final BillingTask handler;

    public TaskHolder(BillingTask handler) {
        this.handler = handler;
    }
}
