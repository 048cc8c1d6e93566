package tasks;

/** A billing step that handles an event code (ActionTask kind 4). */
public interface BillingTask {
    void handle(int code);
}
