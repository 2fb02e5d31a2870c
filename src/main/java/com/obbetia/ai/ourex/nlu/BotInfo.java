package com.obbetia.ai.ourex.nlu;

/** The bot a dialog is held with. */
public class BotInfo {
    public String id;
    public String name;

    public BotInfo() {
    }

    public BotInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
