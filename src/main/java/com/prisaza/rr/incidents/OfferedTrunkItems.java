/*
 * Runs an incident in which the driver is offered items for the vehicle trunk and may take some of
 * them. A random subset of six item kinds is drawn once per instance into a slot array. Each
 * action method (listAvailableItems, selectItem, moreItems, listStoredItems) replaces the current
 * IncidentStep, and getIncidentStep exposes that step to the caller. Six counters hold how many of
 * each kind the trunk stores. selectItem raises one counter and empties the matching slot, so a
 * taken item stops being listed. Option numbers 1 to 6 follow the order of the TrunkItems enum,
 * and 7 means continue.
 */
package com.prisaza.rr.incidents;

import android.content.Context;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;

public class OfferedTrunkItems extends ParentIncident {

    /**
     * Used only by listStoredItems, which builds each option's text from a resource string plus a
     * count.
     */
    private Context context;

    /**
     * Trunk counts per item kind. selectItem keeps their sum under the vehicle's capacity and each
     * one under its own limit, while removeTrunkItem keeps them from going below zero.
     */
    private int tyres;
    private int medicine;
    private int energyDrink;
    private int towRope;
    private int reserveFuel;
    private int fireExtinguisher;
    /**
     * As a field initializer, the draw happens once when the object is built, before the
     * constructor body runs. Slot i holds either the enum constant with ordinal i or null.
     */
    private TrunkItems[] offeredItems = selectRandomItems();

    /**
     * The step currently shown. Every action method overwrites it with a new step rather than
     * editing it.
     */
    private IncidentStep incidentStep;

    /**
     * Builds the opening step: option 1 leads to the list of offers, and option 2 skips the
     * incident.
     */
    public OfferedTrunkItems(Context context) {
        this.context = context;

        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.offered_trunk_items);
        incidentStep.addOption(1, R.string.select_item);
        incidentStep.addOption(2, R.string.continue_stage);
        incidentStep.setHelpKey(R.string.offered_trunk_items_help_1);
    }

    /**
     * Builds a step with one option per non-null slot, numbered by item kind rather than by
     * position in the list. For example, after TYRE and MEDICINE have been taken while
     * ENERGY_DRINK is still offered, the only item option is 3, followed by 7 to continue.
     */
    public void listAvailableItems() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(2, R.string.offered_trunk_items_are_followings);

        for (int i = 0; i < offeredItems.length; i++) {
            if (offeredItems[i] != null) {
                if (offeredItems[i].equals(TrunkItems.TYRE))
                    incidentStep.addOption(1, getStringIdByTrunkItem(TrunkItems.TYRE));
                else if (offeredItems[i].equals(TrunkItems.MEDICINE))
                    incidentStep.addOption(2, getStringIdByTrunkItem(TrunkItems.MEDICINE));
                else if (offeredItems[i].equals(TrunkItems.ENERGY_DRINK))
                    incidentStep.addOption(3, getStringIdByTrunkItem(TrunkItems.ENERGY_DRINK));
                else if (offeredItems[i].equals(TrunkItems.TOW_ROPE))
                    incidentStep.addOption(4, getStringIdByTrunkItem(TrunkItems.TOW_ROPE));
                else if (offeredItems[i].equals(TrunkItems.RESERVE_FUEL))
                    incidentStep.addOption(5, getStringIdByTrunkItem(TrunkItems.RESERVE_FUEL));
                else if (offeredItems[i].equals(TrunkItems.FIRE_EXTINGUISHER))
                    incidentStep.addOption(6, getStringIdByTrunkItem(TrunkItems.FIRE_EXTINGUISHER));
            }
        }
        // Continue is always added, so the step has at least one option even when every slot is
        // null.
        incidentStep.addOption(7, R.string.continue_stage);
        incidentStep.setHelpKey(R.string.offered_trunk_items_help_2);
    }

    /**
     * Lists trunk contents rather than offers. Kinds with a zero count get no option, and each
     * option's text carries its count, for example the tyre label followed by " (total: 3)". No
     * help key is set here.
     */
    public void listStoredItems() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(7, R.string.stored_items);

        if (this.tyres > 0) {
            incidentStep.addOption(1, context.getResources().getString(R.string.tyre) + " (total: " + tyres + ")");
        }
        if (this.medicine > 0) {
            incidentStep.addOption(2, context.getResources().getString(R.string.medicine) + " (total: " + medicine + ")");
        }
        if (this.energyDrink > 0) {
            incidentStep.addOption(3, context.getResources().getString(R.string.energy_drink) + " (total: " + energyDrink + ")");
        }
        if (this.towRope > 0) {
            incidentStep.addOption(4, context.getResources().getString(R.string.tow_rope) + " (total: " + towRope + ")");
        }
        if (this.reserveFuel > 0) {
            incidentStep.addOption(5, context.getResources().getString(R.string.reserve_fuel) + " (total: " + reserveFuel + ")");
        }
        if (this.fireExtinguisher > 0) {
            incidentStep.addOption(6, context.getResources().getString(R.string.fire_extinguisher) + " (total: " + fireExtinguisher + ")");
        }
        // Added unconditionally, so an empty trunk still offers a way to continue.
        incidentStep.addOption(7, context.getResources().getString(R.string.continue_stage));
    }

    /**
     * Takes one item of the given kind (1 to 6) out of the trunk; any other number changes
     * nothing.
     */
    public void removeTrunkItem(int itemNumber) {
        switch (itemNumber) {
            case 1: //tyres

                // The value is decremented first and then clamped, so removing from an empty count
                // leaves 0: 0 becomes -1 and is reset to 0.
                if (--tyres < 0)
                    tyres = 0;
                break;
            case 2: //medicine
                if (--medicine < 0)
                    medicine = 0;
                break;
            case 3: //energy drink
                if (--energyDrink < 0)
                    energyDrink = 0;
                break;
            case 4: //tow rope
                if (--towRope < 0)
                    towRope = 0;
                break;
            case 5: //reserve fuel
                if (--reserveFuel < 0)
                    reserveFuel = 0;
                break;
            case 6: //fire extinguisher
                if (--fireExtinguisher < 0)
                    fireExtinguisher = 0;
                break;
        }
    }

    /**
     * Tries to move one offered item of the given kind into the trunk and returns true only when
     * it was added. The checks run in a fixed order: total capacity for the vehicle, then the
     * per-kind limit, then whether anything is still offered. The first check that fails builds
     * its own step and returns false, so a full trunk is reported even when the chosen kind is
     * below its own limit.
     */
    public boolean selectItem(int itemNumber) {
        incidentStep = new IncidentStep();
        // Read from the shared driver setting; this type string selects the capacity used below.
        String vehicleType = Settings.driver.getVehicle().getVehicleType();
        // Total across all kinds, compared with the vehicle limit. For example, a car holding 8
        // tyres, 10 medicine and 2 tow ropes has 20 items and is refused.
        int itemsQuantity = (tyres + medicine + energyDrink + towRope + reserveFuel + fireExtinguisher);

        if (vehicleType.equals("BIKE")) { //if bike
            if (itemsQuantity >= 5) {
                incidentStep.setFact(6, R.string.trunk_full);
                incidentStep.addOption(1, R.string.remove_items_from_trunk);
                incidentStep.addOption(2, R.string.continue_stage);
                return false;
            }
        } else if (vehicleType.equals("CAR")) { //if car
            if (itemsQuantity >= 20) {
                incidentStep.setFact(6, R.string.trunk_full);
                incidentStep.addOption(1, R.string.remove_items_from_trunk);
                incidentStep.addOption(2, R.string.continue_stage);
                return false;
            }
        } else {        //if truck
            if (itemsQuantity >= 40) {
                incidentStep.setFact(6, R.string.trunk_full);
                incidentStep.addOption(1, R.string.remove_items_from_trunk);
                incidentStep.addOption(2, R.string.continue_stage);
                return false;
            }
        }

        //checking specific items
        switch (itemNumber) {
            // Each kind may hold at most 10 items, except reserve fuel.
            case 1: //tyre
                if (tyres >= 10) {
                    incidentStep.setFact(3, R.string.trunk_tyres_full);
                    incidentStep.addOption(1, R.string.select_another_item);
                    incidentStep.addOption(2, R.string.continue_stage);
                    return false;
                }
                break;
            case 2: //medicine
                if (medicine >= 10) {
                    incidentStep.setFact(3, R.string.trunk_medicine_full);
                    incidentStep.addOption(1, R.string.select_another_item);
                    incidentStep.addOption(2, R.string.continue_stage);
                    return false;
                }
                break;
            case 3: //energy drink
                if (energyDrink >= 10) {
                    incidentStep.setFact(3, R.string.trunk_energydrink_full);
                    incidentStep.addOption(1, R.string.select_another_item);
                    incidentStep.addOption(2, R.string.continue_stage);
                    return false;
                }
                break;
            case 4: //tow rope
                if (towRope >= 10) {
                    incidentStep.setFact(3, R.string.trunk_towrope_full);
                    incidentStep.addOption(1, R.string.select_another_item);
                    incidentStep.addOption(2, R.string.continue_stage);
                    return false;
                }
                break;
            case 5: //reserve fuel
                // Reserve fuel alone allows 40 rather than 10.
                if (reserveFuel >= 40) {
                    incidentStep.setFact(3, R.string.trunk_reservefuel_full);
                    incidentStep.addOption(1, R.string.select_another_item);
                    incidentStep.addOption(2, R.string.continue_stage);
                    return false;
                }
                break;
            case 6: //fire extinguisher
                if (fireExtinguisher >= 10) {
                    incidentStep.setFact(3, R.string.trunk_fireextinguisher_full);
                    incidentStep.addOption(1, R.string.select_another_item);
                    incidentStep.addOption(2, R.string.continue_stage);
                    return false;
                }
                break;
        }

        // This runs after the limit checks, so a full trunk or a full kind is reported even when
        // nothing is offered any more. The step built here has a fact but no options.
        if (isOfferedItemsAllNull()) {
            incidentStep.setFact(5, R.string.no_offered_items);
            return false;
        }

        // The slot index is itemNumber minus 1, matching selectRandomItems. Nulling the slot drops
        // the item from the next listing and counts toward isOfferedItemsAllNull.
        switch (itemNumber) {
            case 1:
                ++tyres;
                offeredItems[0] = null;
                incidentStep.setFact(4, R.string.tyre_added);
                incidentStep.addOption(1, R.string.more_items);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_trunk_items_help_4);
                return true;
            case 2:
                ++medicine;
                offeredItems[1] = null;
                incidentStep.setFact(4, R.string.medicine_added);
                incidentStep.addOption(1, R.string.more_items);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_trunk_items_help_4);
                return true;
            case 3:
                ++energyDrink;
                offeredItems[2] = null;
                incidentStep.setFact(4, R.string.energy_drink_added);
                incidentStep.addOption(1, R.string.more_items);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_trunk_items_help_4);
                return true;
            case 4:
                ++towRope;
                offeredItems[3] = null;
                incidentStep.setFact(4, R.string.tow_rope_added);
                incidentStep.addOption(1, R.string.more_items);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_trunk_items_help_4);
                return true;
            case 5:
                ++reserveFuel;
                offeredItems[4] = null;
                incidentStep.setFact(4, R.string.reserve_fuel_added);
                incidentStep.addOption(1, R.string.more_items);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_trunk_items_help_4);
                return true;
            case 6:
                ++fireExtinguisher;
                offeredItems[5] = null;
                incidentStep.setFact(4, R.string.fire_extinguisher_added);
                incidentStep.addOption(1, R.string.more_items);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_trunk_items_help_4);
                return true;
            // Numbers outside 1 to 6 add nothing and return false. The step created at the start
            // of the method is left with no fact and no options.
            default:
                return false;
        }
    }


    /**
     * True when every one of the six slots is null, meaning each offer has either been taken or
     * was never drawn.
     */
    private boolean isOfferedItemsAllNull() {
        for (int i = 0; i < offeredItems.length; i++) {
            if (offeredItems[i] != null)
                return false;
        }
        return true;
    }

    /**
     * Used after a selection. It relists the remaining offers, or shows the no-offers fact when
     * every slot is empty.
     */
    public void moreItems() {
        if (isOfferedItemsAllNull()) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(5, R.string.no_offered_items);
        } else
            listAvailableItems();
    }


    /**
     * Maps an item kind to its label resource. The final branch returns the tyre label for
     * anything unmatched.
     */
    private int getStringIdByTrunkItem(TrunkItems item) {

        if (item.equals(TrunkItems.TYRE))
            return R.string.tyre;
        else if (item.equals(TrunkItems.MEDICINE))
            return R.string.medicine;
        else if (item.equals(TrunkItems.ENERGY_DRINK))
            return R.string.energy_drink;
        else if (item.equals(TrunkItems.TOW_ROPE))
            return R.string.tow_rope;
        else if (item.equals(TrunkItems.RESERVE_FUEL))
            return R.string.reserve_fuel;
        else if (item.equals(TrunkItems.FIRE_EXTINGUISHER))
            return R.string.fire_extinguisher;
        else
            return R.string.tyre;
    }

    /**
     * Draws one number from 1 to 100 and offers kinds cumulatively: TYRE is always offered, and
     * each later kind only above a higher threshold, so a higher roll offers everything a lower
     * roll does. A roll of 85 passes 20, 40, 60 and 80 but not 90, giving every kind except
     * FIRE_EXTINGUISHER. A roll of 20 gives only TYRE.
     */
    private TrunkItems[] selectRandomItems() {
        TrunkItems[] items = new TrunkItems[6];
        int roll = getNumber1to100();

        items[0] = TrunkItems.TYRE;
        if (roll > 20)
            items[1] = TrunkItems.MEDICINE;
        if (roll > 40)
            items[2] = TrunkItems.ENERGY_DRINK;
        if (roll > 60)
            items[3] = TrunkItems.TOW_ROPE;
        if (roll > 80)
            items[4] = TrunkItems.RESERVE_FUEL;
        if (roll > 90)
            items[5] = TrunkItems.FIRE_EXTINGUISHER;

        return items;
    }

    public int getTyres() {
        return tyres;
    }

    /**
     * These setters store the value as given, without the limits that selectItem applies.
     */
    public void setTyres(int tyres) {
        this.tyres = tyres;
    }

    public int getMedicine() {
        return medicine;
    }

    public void setMedicine(int medicine) {
        this.medicine = medicine;
    }

    public int getEnergyDrink() {
        return energyDrink;
    }

    public void setEnergyDrink(int energyDrink) {
        this.energyDrink = energyDrink;
    }

    public int getTowRope() {
        return towRope;
    }

    public void setTowRope(int towRope) {
        this.towRope = towRope;
    }

    public int getReserveFuel() {
        return reserveFuel;
    }

    public void setReserveFuel(int reserveFuel) {
        this.reserveFuel = reserveFuel;
    }

    public int getFireExtinguisher() {
        return fireExtinguisher;
    }

    public void setFireExtinguisher(int fireExtinguisher) {
        this.fireExtinguisher = fireExtinguisher;
    }

    /**
     * Returns the step built by the latest action, so callers read it after each call.
     */
    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * Declaration order matters: ordinal i is slot i in offeredItems and option number i + 1.
     */
    public enum TrunkItems {
        TYRE, MEDICINE, ENERGY_DRINK, TOW_ROPE, RESERVE_FUEL, FIRE_EXTINGUISHER;
    }
}
