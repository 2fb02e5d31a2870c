/*
 * Deferred ChatLayout action keyed by a list position: kind picks one of six static ChatLayout
 * methods, and each receives the layout and position captured at construction. The kind is read on
 * every run, but it is final, so one instance always runs the same method.
 */
package com.selsarix.agent.butler.chat;

public final class ChatLayoutPositionTask implements Runnable {
    public final int kind;
    public final int position;
    public final ChatLayout layout;

    public ChatLayoutPositionTask(ChatLayout chatLayout, int position, int kind) {
        this.kind = kind;
        this.layout = chatLayout;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatLayout.runPositionTask1(this.layout, this.position);
                break;
            case 1:
                ChatLayout.runPositionTask2(this.layout, this.position);
                break;
            case 2:
                ChatLayout.runPositionTask3(this.layout, this.position);
                break;
            case 3:
                ChatLayout.runPositionTask4(this.layout, this.position);
                break;
            case 4:
                ChatLayout.runPositionTask5(this.layout, this.position);
                break;
            // Kinds 5 and above, and any negative kind, all reach runPositionTask6.
            default:
                ChatLayout.runPositionTask6(this.layout, this.position);
                break;
        }
    }
}
