/*
 * Holds one screen of an incident: a fact identified by a key, numbered options, and a help key. A
 * fact and its options can be given either as int resource ids or as plain text. Each form is kept
 * in its own fields and maps, so the caller must read the form that was set. The option maps are
 * created on first use, so getters return null for a form never used, as with a fact-only step.
 */
package com.prisaza.rr.incidents;

import java.util.Map;
import java.util.TreeMap;

public class IncidentStep {
    private Map<Integer, Integer> options;
    private Map<Integer, String> optionsText;
    private int fact;
    private Integer factKey;
    private String factText;
    private int helpKey;

    /**
     * Sets only the id form and the key; any earlier text form is left in place.
     */
    public void setFact(Integer factKey, int fact) {
        this.fact = fact;
        this.factKey = factKey;
    }
    public void setFact(Integer factKey, String fact_text) {
        this.factText = fact_text;
        this.factKey = factKey;
    }
    public void addOption(Integer key, int str_id) {
        // A TreeMap keeps options in ascending key order, and adding an existing key replaces its
        // entry.
        if(options == null) options = new TreeMap<>();
        options.put(key, str_id);
    }
    public void addOption(Integer key, String str_text) {
        if(optionsText == null) optionsText = new TreeMap<>();
        optionsText.put(key, str_text);
    }
    public Map<Integer, Integer> getOptions() {
        // Returns the internal map itself, so changes through it alter this step.
        return options;
    }
    public Map<Integer, String> getOptionsText() {
        return optionsText;
    }
    public int getFact() {
        return fact;
    }
    public Integer getFactKey() {
        return factKey;
    }
    public void setFactKey(Integer factKey) {
        this.factKey = factKey;
    }
    public String getFactText() {
        return factText;
    }
    public void setFactText(String factText) {
        this.factText = factText;
    }
    public int getHelpKey() {
        return helpKey;
    }
    public void setHelpKey(int helpKey) {
        this.helpKey = helpKey;
    }
}
