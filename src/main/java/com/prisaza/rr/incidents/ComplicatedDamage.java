/*
 * Picks at random one vehicle part that is below 0.5 while the part it is paired with is above
 * 0.5, partly restores it, and records a fact naming the pair. Headlights and electronics form one
 * pair and gearbox and clutch another, while the cooling system only gates engine damage. Part
 * levels are set through the setters before complicatedDamage runs, and results are read through
 * getDamagedVehiclePart, the getters and getIncidentStep.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Class to simulate the damage of vehicle parts
 */
public class ComplicatedDamage extends ParentIncident {
    private double headlights;
    private double electronics;
    private double coolingSystem; // Kühlsystem
    private double engine; // Motor
    private double gearbox; // Getriebe
    private double clutch; // Kupplung
    /**
     * Rebuilt on each complicatedDamage call, so it holds only the candidates from the latest
     * call.
     */
    private List<VehiclePart> potentialDamagedParts;
    private VehiclePart damagedVehiclePart;
    /**
     * Stays null until a complicatedDamage call finds a candidate; no constructor sets it.
     */
    private IncidentStep incidentStep;

    public void complicatedDamage() {
        potentialDamagedParts = new ArrayList<>(0);

        // collect parts that are damaged while their related part is still intact
        if (headlights < 0.5 && 0.5 < electronics) {
            potentialDamagedParts.add(VehiclePart.HEADLIGHTS);
        }
        if (electronics < 0.5 && 0.5 < headlights) {
            potentialDamagedParts.add(VehiclePart.ELECTRONICS);
        }

        // The cooling system is only a condition here; it is never a candidate and is not changed.
        if (engine < 0.5 && 0.5 < coolingSystem) {
            potentialDamagedParts.add(VehiclePart.ENGINE);
        }

        if (gearbox < 0.5 && 0.5 < clutch) {
            potentialDamagedParts.add(VehiclePart.GEARBOX);
        }
        if (clutch < 0.5 && 0.5 < gearbox) {
            potentialDamagedParts.add(VehiclePart.CLUTCH);
        }

        if (potentialDamagedParts.isEmpty()) {
            // With no candidate, damagedVehiclePart and incidentStep keep whatever an earlier call
            // left in them.
            return;
        }

        // randomly select damaged part
        Random random = new Random();
        // nextInt(size) returns 0 to size - 1, so each candidate is equally likely.
        damagedVehiclePart = potentialDamagedParts.get(random.nextInt(potentialDamagedParts.size()));

        // show fact
        incidentStep = new IncidentStep();

        if (damagedVehiclePart.equals(VehiclePart.ELECTRONICS)) {
            // electronics influence headlights
            electronics = (electronics + 1) / 2;
            incidentStep.setFact(1, R.string.headlights_damaged_electronics);
        } else if (damagedVehiclePart.equals(VehiclePart.HEADLIGHTS)) {
            headlights = (headlights + 1) / 2;
            incidentStep.setFact(2, R.string.electronics_damaged_headlights);
        } else if (damagedVehiclePart.equals(VehiclePart.ENGINE)) {
            engine = (engine + 1) / 2;
            incidentStep.setFact(3, R.string.cooling_damaged_engine);
        } else if (damagedVehiclePart.equals(VehiclePart.CLUTCH)) {
            clutch = (clutch + 1) / 2;
            incidentStep.setFact(4, R.string.gearbox_damaged_clutch);
        } else {
            gearbox = (gearbox + 1) / 2;
            incidentStep.setFact(5, R.string.clutch_damaged_gearbox);
        }
    }

    public VehiclePart getDamagedVehiclePart() {
        return damagedVehiclePart;
    }

    @SuppressWarnings("unused")
    public List<VehiclePart> getPotentialDamagedParts() {
        return potentialDamagedParts;
    }

    @SuppressWarnings("unused")
    public void setPotentialDamagedParts(List<VehiclePart> potentialDamagedParts) {
        this.potentialDamagedParts = potentialDamagedParts;
    }

    @SuppressWarnings("unused")
    public double getHeadlights() {
        return headlights;
    }

    public void setHeadlights(double headlights) {
        this.headlights = headlights;
    }

    public double getElectronics() {
        return electronics;
    }

    public void setElectronics(double electronics) {
        this.electronics = electronics;
    }

    @SuppressWarnings("unused")
    public double getCoolingSystem() {
        return coolingSystem;
    }

    public void setCoolingSystem(double coolingSystem) {
        this.coolingSystem = coolingSystem;
    }

    public double getEngine() {
        return engine;
    }

    public void setEngine(double engine) {
        this.engine = engine;
    }

    @SuppressWarnings("unused")
    public double getGearbox() {

        return gearbox;
    }

    public void setGearbox(double gearbox) {
        this.gearbox = gearbox;
    }

    @SuppressWarnings("unused")
    public double getClutch() {
        return clutch;
    }

    public void setClutch(double clutch) {
        this.clutch = clutch;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public enum VehiclePart {
        CLUTCH, ELECTRONICS, ENGINE, GEARBOX, HEADLIGHTS
    }
}
