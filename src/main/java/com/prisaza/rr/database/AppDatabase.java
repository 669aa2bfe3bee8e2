/*
 * Declares the Room database over eight entity tables at schema version 1, registers DataConverter
 * for field types SQLite cannot store directly, and exposes one DAO per table. Room requires
 * raising the version with a migration whenever these entities change.
 */
package com.prisaza.rr.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(entities = {Player.class, Driver.class, Race.class, Saving.class, Stage.class, AIDriver.class, Incident.class, StageIncidentProbability.class},
        version = 1, exportSchema = false)
@TypeConverters({DataConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract PlayerDao playerDao();
    public abstract DriverDao driverDao();
    public abstract RaceDao raceDao();
    public abstract SavingDao savingDao();
    public abstract StageDao stageDao();
    public abstract AIDriverDao aiDriverDao();
    public abstract IncidentDao incidentDao();
    public abstract StageIncidentProbabilityDao stageIncidentProbabilityDao();
}
