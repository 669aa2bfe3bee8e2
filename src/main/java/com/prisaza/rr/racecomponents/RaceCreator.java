/*
 * Seeds the race data and simulates the AI field around the player. Each of the three race methods
 * hands one Race to RaceDao.insertAll, reads its id back by venue, and returns that race's stages
 * from fixed tables without storing them, so the caller must persist them.
 * createStageIncidentProbabilities works only on stages and incidents already stored, since it
 * reads both back through their DAOs, so it belongs after the stages are saved. createAIDrivers
 * draws a vehicle type and a performance for every roster entry and keeps only the player's
 * vehicle class. createAIDriversResult then uses the shared Settings.aiDriverList and
 * Settings.currentStage to add one stage's time to each driver in that same list.
 */
package com.prisaza.rr.racecomponents;

import com.prisaza.rr.Settings;
import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.Incident;
import com.prisaza.rr.database.IncidentDao;
import com.prisaza.rr.database.Race;
import com.prisaza.rr.database.RaceDao;
import com.prisaza.rr.database.Stage;
import com.prisaza.rr.database.StageDao;
import com.prisaza.rr.database.StageIncidentProbability;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds only static methods and no fields. Every random draw below builds a new unseeded Random,
 * so two runs never repeat the same field and results can't be replayed by fixing a seed.
 */
public class RaceCreator {

    /**
     * Inserts a seven-stage race and returns its stages in order, index 0 holding stage 1, without
     * passing them to any DAO. In every stage the sand, fine-sand, mud and gravel shares add up to
     * 1.00. Each stage's number, array slot and "n/7" name prefix must agree with the stage count
     * given to the race.
     */
    public static Stage[] createEgyptRace(RaceDao dao) {

        Race race = new Race();
        // The same literal is the lookup key for the read-back below, so the two strings must stay
        // identical for the id to belong to this race.
        race.setVenue("Egypt");
        race.setIntroTextKey("egypt_intro_text_key");
        // Must match the array length of 7 and the highest stage number set below. Adding or
        // removing a stage means changing all three together.
        race.setStages(7);

        // The race is inserted before any stage is built because every stage needs the race's id,
        // which is only known after storage.
        dao.insertAll(race);

        // The id is read back from storage by venue rather than taken from the object just
        // inserted. If several stored races share this venue, which one comes back depends on
        // RaceDao's query, and the stages would then point at that race.
        int raceId = dao.getRaceByVenue("Egypt").getId();

        // One variable is reused for every stage. Each block creates a new Stage before filling
        // it, so no two array slots share an object. Dropping a "new Stage()" line would make two
        // slots the same stage, with the later values winning.
        Stage stage;
        Stage[] stages = new Stage[7];

        // Stage 1 covers 230 of the race's total length of 2556 (230+439+386+338+420+398+345).
        stage = new Stage();
        stage.setRaceId(raceId);
        // Distance and time progress start at zero for every stage of a new race. They are the
        // only per-stage values here that aren't fixed data.
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(230);
        // Start times are kept as zero-padded 24-hour text such as "07:30", not as a parsed time,
        // so new stages should follow the same format.
        stage.setStart("07:30");
        stage.setName("1/7: Cairo - Baharija");
        // Shares for this stage: 0.62 + 0.20 + 0.10 + 0.08 = 1.00. Every stage in this class keeps
        // that total, so raising one share means lowering another by the same amount.
        stage.setSand(0.62);
        stage.setFineSand(0.20);
        stage.setMud(0.10);
        stage.setGravel(0.08);
        // The number is the 1-based position, always one more than the array index it is stored
        // at.
        stage.setNumber(1);
        stage.setTemperature(24.5);
        stage.setWind(13.2);
        stages[0] = stage;

        // After stage 2 the running distance is 230 + 439 = 669, and this is the race's longest
        // stage.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(439);
        stage.setStart("08:00");
        stage.setName("2/7: Baharija - Mut");
        stage.setSand(0.51);
        stage.setFineSand(0.14);
        stage.setMud(0.12);
        stage.setGravel(0.23);
        stage.setNumber(2);
        stage.setTemperature(27.3);
        stage.setWind(15.7);
        stages[1] = stage;

        // Running distance after stage 3 is 1055. Its shares are 0.45 + 0.11 + 0.08 + 0.36 = 1.00.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(386);
        stage.setStart("06:50");
        stage.setName("3/7: Mut - El Owainat");
        stage.setSand(0.45);
        stage.setFineSand(0.11);
        stage.setMud(0.08);
        stage.setGravel(0.36);
        stage.setNumber(3);
        stage.setTemperature(26.2);
        stage.setWind(22.1);
        stages[2] = stage;

        // Running distance after stage 4 is 1393.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(338);
        stage.setStart("07:10");
        stage.setName("4/7: El Owainat - Abu Simbel");
        stage.setSand(0.47);
        stage.setFineSand(0.19);
        stage.setMud(0.03);
        stage.setGravel(0.31);
        stage.setNumber(4);
        stage.setTemperature(20.3);
        stage.setWind(17.8);
        stages[3] = stage;

        // Running distance after stage 5 is 1813.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(420);
        stage.setStart("07:30");
        stage.setName("5/7: Abu Simbel - El Karga");
        stage.setSand(0.44);
        stage.setFineSand(0.17);
        stage.setMud(0.12);
        stage.setGravel(0.27);
        stage.setNumber(5);
        stage.setTemperature(25.2);
        stage.setWind(8.2);
        stages[4] = stage;

        // Running distance after stage 6 is 2211. Gravel, at 0.41, is the largest share of any
        // stage in this race.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(398);
        stage.setStart("08:30");
        stage.setName("6/7: El Karga - Baharija");
        stage.setSand(0.42);
        stage.setFineSand(0.12);
        stage.setMud(0.05);
        stage.setGravel(0.41);
        stage.setNumber(6);
        stage.setTemperature(31.7);
        stage.setWind(32.4);
        stages[5] = stage;

        // The last stage brings the running distance to the full 2556, and its number 7 equals the
        // count set on the race.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(345);
        stage.setStart("08:00");
        stage.setName("7/7: Baharija - Cairo");
        stage.setSand(0.43);
        stage.setFineSand(0.21);
        stage.setMud(0.12);
        stage.setGravel(0.24);
        stage.setNumber(7);
        stage.setTemperature(22.5);
        stage.setWind(4.6);
        stages[6] = stage;


        // Returned unsaved. Until the caller stores these, createStageIncidentProbabilities won't
        // see them, because it reads stages back from StageDao.
        return stages;
    }

    /**
     * Inserts a twelve-stage race and returns its stages in the same way as createEgyptRace,
     * unsaved and in stage order. The total length is 3993. The first stage (92) and the last (22)
     * are far shorter than the rest, which run from 211 to 497. Every stage's four surface shares
     * again add up to 1.00.
     */
    public static Stage[] createAfricaRace(RaceDao dao) {

        Race race = new Race();
        race.setVenue("Africa");
        race.setIntroTextKey("africa_intro_text_key");
        // Must equal the 12 array slots and the highest stage number below.
        race.setStages(12);

        dao.insertAll(race);

        // Read back by the same "Africa" literal used for the venue above, so the two must change
        // together.
        int raceId = dao.getRaceByVenue("Africa").getId();

        Stage stage;
        Stage[] stages = new Stage[12];

        // Stage 1, 92 long: 0.32 + 0.49 + 0.15 + 0.04 = 1.00, with fine sand as the largest share.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(92);
        stage.setStart("07:00");
        stage.setName("1/12: Nador - Dar Kaoura");
        stage.setSand(0.32);
        stage.setFineSand(0.49);
        stage.setMud(0.15);
        stage.setGravel(0.04);
        stage.setNumber(1);
        stage.setTemperature(32.5);
        stage.setWind(9.1);
        stages[0] = stage;

        // Running distance after stage 2 is 535, and gravel makes up half of this stage.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(443);
        stage.setStart("07:30");
        stage.setName("2/12: Dar Kaoura - Agdal");
        stage.setSand(0.24);
        stage.setFineSand(0.11);
        stage.setMud(0.15);
        stage.setGravel(0.50);
        stage.setNumber(2);
        stage.setTemperature(29.3);
        stage.setWind(7.6);
        stages[1] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(400);
        stage.setStart("07:50");
        stage.setName("3/12: Agdal - Assa");
        stage.setSand(0.35);
        stage.setFineSand(0.10);
        stage.setMud(0.08);
        stage.setGravel(0.47);
        stage.setNumber(3);
        stage.setTemperature(33.8);
        stage.setWind(13.7);
        stages[2] = stage;

        // Running distance after stage 4 is 1432. At 497 this is the longest stage of the race.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(497);
        stage.setStart("08:00");
        stage.setName("4/12: Assa - Fort Chacal");
        stage.setSand(0.22);
        stage.setFineSand(0.23);
        stage.setMud(0.31);
        stage.setGravel(0.24);
        stage.setNumber(4);
        stage.setTemperature(34.1);
        stage.setWind(15.6);
        stages[3] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(436);
        stage.setStart("08:10");
        stage.setName("5/12: Fort Chacal - Dakhla");
        stage.setSand(0.34);
        stage.setFineSand(0.28);
        stage.setMud(0.29);
        stage.setGravel(0.09);
        stage.setNumber(5);
        stage.setTemperature(30.0);
        stage.setWind(13.9);
        stages[4] = stage;

        // Running distance after stage 6 is 2079.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(211);
        stage.setStart("07:40");
        stage.setName("6/12: Dakhla - Chami");
        stage.setSand(0.23);
        stage.setFineSand(0.33);
        stage.setMud(0.15);
        stage.setGravel(0.29);
        stage.setNumber(6);
        stage.setTemperature(36.1);
        stage.setWind(8.3);
        stages[5] = stage;

        // Start and finish names are the same, but this is still a separate stage with its own
        // number 7 and slot 6. Running distance is 2565.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(486);
        stage.setStart("08:00");
        stage.setName("7/12: Chami - Chami");
        stage.setSand(0.38);
        stage.setFineSand(0.31);
        stage.setMud(0.05);
        stage.setGravel(0.26);
        stage.setNumber(7);
        stage.setTemperature(40.3);
        stage.setWind(14.5);
        stages[6] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(439);
        stage.setStart("08:20");
        stage.setName("8/12: Chami - Amodjar");
        stage.setSand(0.38);
        stage.setFineSand(0.24);
        stage.setMud(0.11);
        stage.setGravel(0.27);
        stage.setNumber(8);
        stage.setTemperature(38.0);
        stage.setWind(12.7);
        stages[7] = stage;

        // Another stage with matching start and finish names. Running distance after stage 9 is
        // 3344.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(340);
        stage.setStart("08:10");
        stage.setName("9/12: Amodjar - Amodjar");
        stage.setSand(0.24);
        stage.setFineSand(0.36);
        stage.setMud(0.17);
        stage.setGravel(0.23);
        stage.setNumber(9);
        stage.setTemperature(41.7);
        stage.setWind(9.7);
        stages[8] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(408);
        stage.setStart("07:30");
        stage.setName("10/12: Amodjar - Akjoujt");
        stage.setSand(0.48);
        stage.setFineSand(0.15);
        stage.setMud(0.12);
        stage.setGravel(0.25);
        stage.setNumber(10);
        stage.setTemperature(34.1);
        stage.setWind(14.5);
        stages[9] = stage;

        // Running distance after stage 11 is 3971. Its shares are 0.27 + 0.17 + 0.28 + 0.28 =
        // 1.00.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(219);
        stage.setStart("07:20");
        stage.setName("11/12: Akjoujt - St Louis");
        stage.setSand(0.27);
        stage.setFineSand(0.17);
        stage.setMud(0.28);
        stage.setGravel(0.28);
        stage.setNumber(11);
        stage.setTemperature(41.5);
        stage.setWind(3.6);
        stages[10] = stage;

        // The final stage adds only 22, bringing the total to 3993. Its number 12 equals the count
        // set on the race.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(22);
        stage.setStart("08:30");
        stage.setName("12/12: St Louis - Dakar");
        stage.setSand(0.56);
        stage.setFineSand(0.30);
        stage.setMud(0.10);
        stage.setGravel(0.04);
        stage.setNumber(12);
        stage.setTemperature(38.4);
        stage.setWind(12.5);
        stages[11] = stage;

        // Returned unsaved, like the other race methods.
        return stages;
    }

    /**
     * Inserts a fourteen-stage race and returns its stages, unsaved and in stage order. The total
     * length is 4234, running from 31 on the first stage to 498 on the eighth. As in the other
     * races, each stage's four surface shares add up to 1.00.
     */
    public static Stage[] createSouthAmericaRace(RaceDao dao) {

        Race race = new Race();
        race.setVenue("South America");
        race.setIntroTextKey("southamerica_intro_text_key");
        // Must equal the 14 array slots and the highest stage number below.
        race.setStages(14);

        dao.insertAll(race);

        // The lookup string includes the space and must match the venue literal exactly.
        int raceId = dao.getRaceByVenue("South America").getId();

        Stage stage;
        Stage[] stages = new Stage[14];

        // Stage 1 is the shortest of this race at 31. Its shares are 0.25 + 0.14 + 0.36 + 0.25 =
        // 1.00.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(31);
        stage.setStart("08:00");
        stage.setName("1/14: Lima - Pisco");
        stage.setSand(0.25);
        stage.setFineSand(0.14);
        stage.setMud(0.36);
        stage.setGravel(0.25);
        stage.setNumber(1);
        stage.setTemperature(38.5);
        stage.setWind(9.4);
        stages[0] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(267);
        stage.setStart("08:10");
        stage.setName("2/14: Pisco - Pisco");
        stage.setSand(0.27);
        stage.setFineSand(0.37);
        stage.setMud(0.09);
        stage.setGravel(0.27);
        stage.setNumber(2);
        stage.setTemperature(34.7);
        stage.setWind(9.5);
        stages[1] = stage;

        // Running distance after stage 3 is 593.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(295);
        stage.setStart("08:30");
        stage.setName("3/14: Pisco - San Juan de Marcona");
        stage.setSand(0.33);
        stage.setFineSand(0.09);
        stage.setMud(0.24);
        stage.setGravel(0.34);
        stage.setNumber(3);
        stage.setTemperature(27.5);
        stage.setWind(6.5);
        stages[2] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(330);
        stage.setStart("09:00");
        stage.setName("4/14: San Juan de Marcona - San Juan de Marcona");
        stage.setSand(0.21);
        stage.setFineSand(0.06);
        stage.setMud(0.26);
        stage.setGravel(0.47);
        stage.setNumber(4);
        stage.setTemperature(32.8);
        stage.setWind(8.5);
        stages[3] = stage;

        // Running distance after stage 5 is 1187.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(264);
        stage.setStart("08:20");
        stage.setName("5/14: San Juan de Marcona - Arequipa");
        stage.setSand(0.33);
        stage.setFineSand(0.22);
        stage.setMud(0.10);
        stage.setGravel(0.35);
        stage.setNumber(5);
        stage.setTemperature(36.9);
        stage.setWind(7.5);
        stages[4] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(313);
        stage.setStart("07:40");
        stage.setName("6/14: Arequipa - La Paz");
        stage.setSand(0.31);
        stage.setFineSand(0.40);
        stage.setMud(0.24);
        stage.setGravel(0.05);
        stage.setNumber(6);
        stage.setTemperature(34.2);
        stage.setWind(5.2);
        stages[5] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(425);
        stage.setStart("06:50");
        stage.setName("7/14: La Paz - Uyuni");
        stage.setSand(0.27);
        stage.setFineSand(0.13);
        stage.setMud(0.14);
        stage.setGravel(0.46);
        stage.setNumber(7);
        stage.setTemperature(31.7);
        stage.setWind(7.6);
        stages[6] = stage;

        // At 498 this is the longest stage in any of the three races. Running distance after stage
        // 8 is 2423.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(498);
        stage.setStart("07:00");
        stage.setName("8/14: Uyuni - Tupiza");
        stage.setSand(0.28);
        stage.setFineSand(0.34);
        stage.setMud(0.26);
        stage.setGravel(0.12);
        stage.setNumber(8);
        stage.setTemperature(24.3);
        stage.setWind(13.4);
        stages[7] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(242);
        stage.setStart("07:20");
        stage.setName("9/14: Tupiza - Salta");
        stage.setSand(0.21);
        stage.setFineSand(0.15);
        stage.setMud(0.33);
        stage.setGravel(0.31);
        stage.setNumber(9);
        stage.setTemperature(23.4);
        stage.setWind(16.4);
        stages[8] = stage;

        // Running distance after stage 10 is 3037.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(372);
        stage.setStart("07:50");
        stage.setName("10/14: Salta - Belén");
        stage.setSand(0.32);
        stage.setFineSand(0.07);
        stage.setMud(0.31);
        stage.setGravel(0.30);
        stage.setNumber(10);
        stage.setTemperature(25.7);
        stage.setWind(10.1);
        stages[9] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(280);
        stage.setStart("08:30");
        stage.setName("11/14: Belén - Fiambalá");
        stage.setSand(0.18);
        stage.setFineSand(0.24);
        stage.setMud(0.16);
        stage.setGravel(0.42);
        stage.setNumber(11);
        stage.setTemperature(31.4);
        stage.setWind(11.8);
        stages[10] = stage;

        // Running distance after stage 12 is 3692. Mud, at 0.38, is the largest share here.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(375);
        stage.setStart("08:20");
        stage.setName("12/14:  Fiambalá - San Juan");
        stage.setSand(0.22);
        stage.setFineSand(0.09);
        stage.setMud(0.38);
        stage.setGravel(0.31);
        stage.setNumber(12);
        stage.setTemperature(29.4);
        stage.setWind(10.3);
        stages[11] = stage;

        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(423);
        stage.setStart("08:00");
        stage.setName("13/14: San Juan - Córdoba");
        stage.setSand(0.34);
        stage.setFineSand(0.24);
        stage.setMud(0.15);
        stage.setGravel(0.27);
        stage.setNumber(13);
        stage.setTemperature(31.8);
        stage.setWind(11.8);
        stages[12] = stage;

        // The last stage brings the total to 4234, and its number 14 equals the count set on the
        // race.
        stage = new Stage();
        stage.setRaceId(raceId);
        stage.setCompletedKms(0);
        stage.setElapsedSeconds(0);
        stage.setLength(119);
        stage.setStart("07:30");
        stage.setName("14/14: Córdoba - Córdoba");
        stage.setSand(0.20);
        stage.setFineSand(0.25);
        stage.setMud(0.22);
        stage.setGravel(0.33);
        stage.setNumber(14);
        stage.setTemperature(32.1);
        stage.setWind(12.9);
        stages[13] = stage;

        // Returned unsaved, like the other race methods.
        return stages;
    }

    /**
     * Builds one StageIncidentProbability for every pairing of a stored stage with an incident
     * from getAllRandom. Only the stage and incident ids are set on each. Every other field keeps
     * whatever the StageIncidentProbability constructor gives it. The array is returned and not
     * stored here.
     */
    public static StageIncidentProbability[] createStageIncidentProbabilities(StageDao stageDao, IncidentDao incidentDao) {

        // Only stages already saved are read, so a race whose stages were never stored gets no
        // rows. Calling this a second time after adding a race pairs the earlier stages again as
        // well.
        List<Stage> stages = stageDao.getAll();
        List<Incident> incidents = incidentDao.getAllRandom();

        // Sized to the full cross product. For example, 33 stages and 10 incidents give 330 slots.
        // With no stages or no incidents the array is empty and both loops do nothing.
        StageIncidentProbability[] sips = new StageIncidentProbability[stages.size() * incidents.size()];

        // Slots fill in stage-major order. The pair for the stage at list position s and the
        // incident at position j lands at s * incidents.size() + j. With 10 incidents, stage
        // position 2 and incident position 3 go to slot 23.
        int i = 0;
        for (Stage stage : stages) {
            for (Incident incident : incidents) {

                // A new object for each pair, so changing one entry never affects another.
                StageIncidentProbability sip = new StageIncidentProbability();
                sip.setStageId(stage.getId());
                sip.setIncidentId(incident.getId());

                sips[i] = sip;
                i++;
            }
        }

        // i ends equal to the array length, so every slot is filled and none is null.
        return sips;
    }

    /**
     * Builds a fixed roster of 200 entries, each drawing its own vehicle type and performance. It
     * keeps only those whose type equals the player's and marks teammates among them. The field
     * size is therefore random. On average about 93 drivers are kept for a bike (200 × 139/300),
     * 73 for a car and 34 for a truck. The result is in roster order.
     */
    public static AIDriver[] createAIDrivers(Vehicle playerVehicle) {

        // The roster is rebuilt on every call, so two calls give unrelated types, performances and
        // teammates.
        List<AIDriver> drivers = new ArrayList<>();

        // Java evaluates arguments left to right, so getVehicleType draws before getPerformance
        // for each entry. The two draws are independent, and only the fourth argument is fixed per
        // entry.
        drivers.add(new AIDriver("Leonard Gonzalez", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Michael Paul", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jamie Roach", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Brian Hastings", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Marcus Connor", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Thomas Brady", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Anita Roberts", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Christopher Barnett", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Marlon Olsen", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Tim Brook", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Theodore Abbott", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Timothy Daniels", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Gene Clayton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Belinda Cropper", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Ritchie Tran", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Walker Garey", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Charley Cherry", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Archibald Watt", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Erin Walls", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Payton Taylor", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jeff Bond", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Anton Marshall", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bailey Huang", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Drew Skinner", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Sebastian Pitt", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Rosaline Harper", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Harding Cartwright", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Berry Seward", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Stevie Warner", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Stacy Barton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Britney Garner", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Bentley Wiggins", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Beaumont Merritt", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Alphonso Park", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Colin Corona", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Gavin Harmon", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Chester Wright", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Hugo Mcintosh", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jarvis Estes", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Cory Clarke", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Blaze Hernandez", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Mckenzie Huff", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Blaze Reid", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Sherman Mcpherson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jillian Gale", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("John Dickson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Brady Jordan", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ezekiel Acosta", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Reuben Reeve", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Grant Guthrie", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Marcus Guthrie", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Austin Byers", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Foster Montgomery", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Arnold Knight", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kelvin Deacon", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Korey Ray", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Sidney Partridge", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Shea Clements", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Geoffrey Holding", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Carlo Moreno", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Roswell Hagan", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Laura Dickens", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Cameron Sherman", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("William Hawking", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Elliot Neville", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Waldo Wyatt", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jimmy Dalton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ariel Hensley", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Gus Rosales", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Oran Wallace", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Marilyn Ruiz", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Dunstan Henry", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jonathan Washington", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Madison Branch", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Drew Salt", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Grant Rhodes", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Tommy-Lee Wynn", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Joey Crawford", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Morton Cox", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ray Dickinson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Fletcher Dunn", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Stefanie Horn", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Harley Stark", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Arn Duke", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Christian Pierce", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bradley Rivera", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ivan Read", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Gilbert Wise", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Boniface Marshall", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Mina Page", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Zacharias Richard", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Reynard Rennie", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Theresa Maldonado", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Hartley Stanton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Brennan Norton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Dominic Morrow", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bennie Chung", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Neville Milton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kingston Leach", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Charlie Keith", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Oswald Hernandez", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Julius Browning", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Herbert Potter", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Robert Dunn", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Hartley William", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Marcus Oneal", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Dana Wood", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kyle Carson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Sara Garrett", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Johnny Hendricks", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Carlson Tyson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Neal Faulkner", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Stephen Bradshaw", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Willie Morris", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jeff Best", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Violet Simon", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Denny Howard", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Tobias Thorpe", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Silvester Nicholson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bennett Blackburn", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ernest Pickett", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Rosemarie Holmes", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Kingston Bryan", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Huey Charlton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Jae Sears", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Calvin Foreman", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Etienne Edwards", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Hervey Freeman", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Marley Pitts", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Eduardo Robles", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Moses Richardson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Trent Kidd", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Alice Benson", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Lawrence Farley", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Martin Hale", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Rick Brook", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Milan Houston", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Edward Moody", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kenneth Lane", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Fabian Burton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ernst Solis", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Charles Little", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Newton Shaffer", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Pascal Vance", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Wayne Hughes", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("John Mcneil", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bryon Melton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Raphael Whitney", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Gary Montgomery", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kathy Pitt", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Katherine Moore", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Emerson Leach", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Hunter Booth", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Michael Fletcher", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Gene Cooke", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Skyler Corey", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Karl Mitchel", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Nikolas Stephenson", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Oliver Hicks", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Colin Morrison", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Irving Fletcher", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Billy Sharpe", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Raul Hamilton", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kalvin Crews", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Freddie Southern", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Hale Kirkpatrick", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Brandon-Lee Copeland", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Melinda Williams", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Shea Mathews", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Robin Conley", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Thomas Medina", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kerr King", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Brent Wilcox", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Norman Pate", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Floyd Hunter", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bailey Monroe", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Brandon Stamp", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Spencer Clay", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Kirk Vaughan", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Donna Garza", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Sheryl Field", getVehicleType(), getPerformance(), 1));

        drivers.add(new AIDriver("Troy Blankenship", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Terence Riggs", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Frank White", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Mike Herring", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Samuel Stark", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Alan Quintana", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Napoleon Lee", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Bertram Sargent", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Louis Donald", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Benn Osbourne", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Burton Chester", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Sigmund Melendez", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Billy Davenport", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Clarence Dillon", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Glenn Wiley", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("George Swan", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Ashanti Martins", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Leon Kemp", getVehicleType(), getPerformance(), 0));

        drivers.add(new AIDriver("Virginia McBrian", getVehicleType(), getPerformance(), 1));

        // Holds only the drivers that pass the class filter, in the order they appear in the
        // roster.
        List<AIDriver> results = new ArrayList<>();
        // Records whether the random draw marked anyone, which decides whether the fallback below
        // is needed.
        boolean teammateDrawn = false;

        // Keep only drivers in the player's vehicle class; about 5% of them become teammates.
        for (AIDriver driver : drivers) {
            // The comparison uses exact strings, so the player's type must be "BIKE", "CAR" or
            // "TRUCK" as getVehicleType spells them. Any other value keeps nobody and the method
            // returns an empty array. A null type from the player's vehicle throws a
            // NullPointerException on the first driver.
            if (playerVehicle.getVehicleType().equals(driver.getVehicleType())) {
                // A roll of 1 to 5 out of 100 makes a teammate. For a 34-driver truck field, the
                // chance that nobody is drawn is 0.95^34, about 0.17. For 93 bikes it drops below
                // 0.01.
                if (getNumber1to100() <= 5) {
                    driver.setTeammate(1);
                    teammateDrawn = true;
                } else {
                    // Every kept driver gets an explicit flag here, so any teammate value set
                    // earlier is replaced by the draw.
                    driver.setTeammate(0);
                }

                results.add(driver);
            }
        }

        // The incidents that bring a teammate assume the field holds one, so a field that drew
        // none gets its first driver as teammate.
        if (!results.isEmpty() && !teammateDrawn) {
            // Index 0 is the earliest kept driver in roster order. An empty field has nobody to
            // mark and is returned as an empty array.
            results.get(0).setTeammate(1);
        }

        // Passing a presized array returns exactly results.size() elements, in roster order.
        return results.toArray(new AIDriver[results.size()]);
    }

    /**
     * Adds one stage to every driver in the shared Settings.aiDriverList. Each driver's stage time
     * comes from the current stage's length, the driver's performance and one rate for the vehicle
     * type, and that time is then added to the driver's race total. It changes the drivers in
     * place and returns the same list object, so Settings sees the update. Calling it twice for
     * one stage adds that stage's time twice.
     */
    public static List<AIDriver> createAIDriversResult() {

        // A reference to the shared list, not a copy. Every write below lands on the objects held
        // in Settings.
        List<AIDriver> drivers = Settings.aiDriverList;

        // Distance covered per second at full performance, by vehicle type.
        final double APS_CAR_ADVANCED = 0.0283136336;
        final double APS_BIKE_ADVANCED = 0.030694845;
        // A higher rate means shorter times. At equal performance the truck rate gives the
        // shortest stage time and the car rate the longest.
        final double APS_TRUCK_ADVANCED = 0.03187725;

        double aps;
        // The first driver's type picks one rate for the whole list, so the list must hold a
        // single vehicle type, such as createAIDrivers returns. An empty list makes get(0) throw
        // IndexOutOfBoundsException. Any type other than "BIKE" or "CAR" uses the truck rate.
        if (drivers.get(0).getVehicleType().equals("BIKE")) {
            aps = APS_BIKE_ADVANCED;
        } else if (drivers.get(0).getVehicleType().equals("CAR")) {
            aps = APS_CAR_ADVANCED;
        } else {
            aps = APS_TRUCK_ADVANCED;
        }

        for (AIDriver driver : drivers) {
            // Stage time is length / (performance × rate), and the int cast truncates it to whole
            // seconds. For a 230-long stage at the car rate, performance 1.00 gives 230 /
            // 0.0283136336 ≈ 8123.3, stored as 8123, and 0.50 gives 16246. A driver made by
            // getPerformance has at least 0.01, so the divisor is never zero for such drivers.
            driver.setStageElapsedSeconds((int) (Settings.currentStage.getLength() / (driver.getPerformance() * aps)));
            // Must run after the line above, because it adds the freshly written stage time to the
            // total. Swapping the two lines would add the previous stage's time instead.
            driver.setRaceElapsedSeconds(driver.getRaceElapsedSeconds() + driver.getStageElapsedSeconds());
        }

        // The same list object as Settings.aiDriverList, now holding updated times.
        return drivers;
    }

    /**
     * Returns a whole number from 1 to 100 inclusive. nextInt(100) yields 0 to 99 and the +1
     * shifts it, so "≤ 5" in the caller hits exactly 5 of 100 values.
     */
    private static int getNumber1to100() {

        // A new unseeded Random per call, so no draw can be replayed.
        Random r = new Random();

        return r.nextInt(100) + 1;
    }

    /**
     * The three returned strings are compared with equals in createAIDrivers and
     * createAIDriversResult, so changing a spelling here must be matched there.
     */
    private static String getVehicleType() {

        Random r = new Random();

        // roll runs from 1 to 300, so the branches split as 1..139 BIKE (139/300), 140..249 CAR
        // (110/300) and 250..300 TRUCK (51/300).
        int roll = r.nextInt(300) + 1;

        // The ranges are half-open: 139 gives BIKE, 140 and 249 give CAR, and 250 gives TRUCK.
        if (roll >= 0 && roll < 140) {
            return "BIKE";
        } else if (140 <= roll && roll < 250) {
            return "CAR";
        } else {
            return "TRUCK";
        }
    }

    /**
     * Returns a performance from 0.01 to 1.00 in steps of 0.01, each value equally likely. A roll
     * of 37 gives 0.37. Because stage time divides by performance, a 0.01 driver takes 100 times
     * as long on a stage as a 1.00 driver.
     */
    private static double getPerformance() {

        Random r = new Random();

        // Starting at 1 rather than 0 keeps performance above zero, which createAIDriversResult
        // divides by.
        int roll = r.nextInt(100) + 1;

        // Dividing by 100.0 keeps the fraction. Integer division by 100 would give 0 for every
        // roll below 100.
        return roll / 100.0;
    }
}
