package com.prisaza.rr.racecomponents;

/**
 * One row of a leaderboard: a driver's name, time in seconds and whether it is the player.
 */
public class ResultEntry {
    private final String name;
    private final int seconds;
    private final boolean player;

    public ResultEntry(String name, int seconds, boolean player) {
        this.name = name;
        this.seconds = seconds;
        this.player = player;
    }

    public String getName() {
        return name;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean isPlayer() {
        return player;
    }
}
