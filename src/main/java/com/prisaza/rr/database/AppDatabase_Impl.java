/*
 * Room database class that defines eight tables (player, race, driver, stage, incident,
 * stage_incident_probability, ai_driver, saving) and hands out one DAO object per table kind.
 * createOpenHelper wires a RoomOpenHelper callback that creates or drops the tables, turns on
 * foreign key enforcement each time a connection opens, and checks after a migration that every
 * table's columns and foreign keys match the layout below. createInvalidationTracker names the
 * same eight tables so change observers can be notified. The DAO accessors build their object
 * lazily on first call and share it after that. clearAllTables empties every table in one
 * transaction with foreign key checks deferred or disabled, then checkpoints and vacuums the file.
 */
package com.prisaza.rr.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO objects, each null until its accessor is first called. Volatile lets the lock-free
   * first read in an accessor see an object fully built by another thread, not a half-published
   * reference.
   */
  private volatile AIDriverDao _aIDriverDao;

  /**
   * Cache for driverDao(), same lazy rule as the field above.
   */
  private volatile DriverDao _driverDao;

  /**
   * Cache for incidentDao(), filled on first call.
   */
  private volatile IncidentDao _incidentDao;

  /**
   * Cache for playerDao(), filled on first call.
   */
  private volatile PlayerDao _playerDao;

  /**
   * Cache for raceDao(), filled on first call.
   */
  private volatile RaceDao _raceDao;

  /**
   * Cache for savingDao(), filled on first call.
   */
  private volatile SavingDao _savingDao;

  /**
   * Cache for stageDao(), filled on first call.
   */
  private volatile StageDao _stageDao;

  /**
   * Cache for stageIncidentProbabilityDao(), filled on first call.
   */
  private volatile StageIncidentProbabilityDao _stageIncidentProbabilityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The first string passed after it is the identity
    // hash that createAllTables writes into room_master_table, and RoomOpenHelper compares it with
    // the stored value when an existing file is opened. Changing a CREATE statement without
    // changing that string, or the reverse, makes the stored and expected hashes disagree.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column name and type here must match the map in validateMigration exactly,
        // including aouth_america_completed as spelled. Columns marked NOT NULL are the ones given
        // notNull true there. A rename in only one place makes validation throw after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `player` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `gender` TEXT, `country` TEXT, `auto_save` INTEGER NOT NULL, `units` TEXT, `egypt_truck_trophy` TEXT, `egypt_bike_trophy` TEXT, `egypt_car_trophy` TEXT, `africa_truck_trophy` TEXT, `africa_bike_trophy` TEXT, `africa_car_trophy` TEXT, `south_america_truck_trophy` TEXT, `south_america_bike_trophy` TEXT, `south_america_car_trophy` TEXT, `fair_play_award` INTEGER NOT NULL, `highest_stage_result` INTEGER NOT NULL, `highest_stage_result_count` INTEGER NOT NULL, `highest_race_result` INTEGER NOT NULL, `highest_race_result_count` INTEGER NOT NULL, `completed_stages` INTEGER NOT NULL, `completed_races` INTEGER NOT NULL, `completed_kms` INTEGER NOT NULL, `total_race_time_sec` INTEGER NOT NULL, `incidents` INTEGER NOT NULL, `stage_scores` INTEGER NOT NULL, `egypt_completed` INTEGER NOT NULL, `africa_completed` INTEGER NOT NULL, `aouth_america_completed` INTEGER NOT NULL)");
        // Parent table for driver and stage. Their race_id columns point at this id, so a race row
        // must exist before any driver or stage row that refers to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `race` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `venue` TEXT, `stages` INTEGER NOT NULL, `intro_text_key` TEXT)");
        // Most car and equipment columns allow NULL, but race_id is NOT NULL and references
        // race(id). With enforcement on, inserting a driver with race_id 5 fails unless a race
        // with id 5 exists. NO ACTION means deleting a referenced race is refused at the end of
        // the statement, or at commit when checks are deferred.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `fitness` INTEGER NOT NULL, `driver_reliability` INTEGER NOT NULL, `collaboration` INTEGER NOT NULL, `driving_skills` INTEGER NOT NULL, `composure` INTEGER NOT NULL, `helpfulness` REAL NOT NULL, `physicalState` REAL NOT NULL, `injury` INTEGER NOT NULL, `sick` INTEGER NOT NULL, `venture` REAL NOT NULL, `stage_elapsed_seconds` INTEGER NOT NULL, `race_elapsed_seconds` INTEGER NOT NULL, `race_id` INTEGER NOT NULL, `vehicleType` TEXT, `power` INTEGER, `consumption` INTEGER, `control` INTEGER, `reliability` INTEGER, `comfort` INTEGER, `mass` INTEGER, `vehicleTypeSpeedMultiplier` REAL, `tyre` INTEGER, `medicine` INTEGER, `energyDrink` INTEGER, `reserveFuel` INTEGER, `towRope` INTEGER, `fireExtinguisher` INTEGER, `bodywork` REAL, `brake` REAL, `clutch` REAL, `coolingSystem` REAL, `electronics` REAL, `engine` REAL, `exhaustSystem` REAL, `gearbox` REAL, `headlights` REAL, `steering` REAL, `suspension` REAL, `tyres` REAL, `fuelLevel` REAL, `waterInEngine` INTEGER, `caughtFire` INTEGER, `puncture` REAL, FOREIGN KEY(`race_id`) REFERENCES `race`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each stage belongs to one race through race_id, with the same NO ACTION rule as driver.
        // Deleting a race that still has stages fails while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `race_id` INTEGER NOT NULL, `number` INTEGER NOT NULL, `length` INTEGER NOT NULL, `direction` TEXT, `start` TEXT, `completed_kms` INTEGER NOT NULL, `elapsed_seconds` INTEGER NOT NULL, `gravel` REAL NOT NULL, `mud` REAL NOT NULL, `sand` REAL NOT NULL, `fine_sand` REAL NOT NULL, `temperature` REAL NOT NULL, `wind` REAL NOT NULL, FOREIGN KEY(`race_id`) REFERENCES `race`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `incident` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `random` INTEGER NOT NULL)");
        // Link table whose rows need both an existing stage and an existing incident. It must be
        // emptied before either parent when rows are deleted with enforcement active.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stage_incident_probability` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stage_id` INTEGER NOT NULL, `incident_id` INTEGER NOT NULL, FOREIGN KEY(`stage_id`) REFERENCES `stage`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`incident_id`) REFERENCES `incident`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // ai_driver has no foreign keys, so its rows stand alone and can be inserted or removed in
        // any order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ai_driver` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `vehicle_type` TEXT, `performance` REAL NOT NULL, `stage_elapsed_seconds` INTEGER NOT NULL, `race_elapsed_seconds` INTEGER NOT NULL, `teammate` INTEGER NOT NULL, `female` INTEGER NOT NULL)");
        // saving has no foreign keys either. Its TEXT columns hold whatever the DAO writes and are
        // not checked against the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saving` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `player` TEXT, `driver` TEXT, `current_race` TEXT, `current_stage` TEXT, `ai_driver_list` TEXT, `ai_driver_result_list` TEXT)");
        // Single-row table that holds the schema identity hash. It sits outside the eight entity
        // tables and is not dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running this again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3e551b361fb218f9575bfc11534d2fd5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the eight entity tables, used when a destructive reset replaces the schema.
        // IF EXISTS lets a partly created file be reset without errors.
        _db.execSQL("DROP TABLE IF EXISTS `player`");
        _db.execSQL("DROP TABLE IF EXISTS `race`");
        _db.execSQL("DROP TABLE IF EXISTS `driver`");
        _db.execSQL("DROP TABLE IF EXISTS `stage`");
        _db.execSQL("DROP TABLE IF EXISTS `incident`");
        _db.execSQL("DROP TABLE IF EXISTS `stage_incident_probability`");
        _db.execSQL("DROP TABLE IF EXISTS `ai_driver`");
        _db.execSQL("DROP TABLE IF EXISTS `saving`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when the builder registered no callbacks. Each registered
        // callback is told once that the file was newly created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle for the base class before anything else runs, so the callbacks
        // invoked below can already use the database.
        mDatabase = _db;
        // Foreign key enforcement in SQLite is off by default and applies per connection, so it is
        // switched on at every open. Without this line the FOREIGN KEY clauses in the CREATE
        // statements would not be enforced.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the table names listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // For each table in turn it builds the expected TableInfo, reads the live one from the file
      // and compares them. The first mismatch throws IllegalStateException with both layouts
      // printed, so later tables are not checked. A migration that leaves any column, type,
      // nullability or foreign key different stops the database from opening.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, notNull, and primary key position. Here 1
        // marks id as the only primary key column and 0 marks a normal column. For example,
        // auto_save is INTEGER NOT NULL in the CREATE statement, so it is given notNull true. The
        // map is sized for the 29 player columns.
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(29);
        _columnsPlayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPlayer.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPlayer.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsPlayer.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsPlayer.put("auto_save", new TableInfo.Column("auto_save", "INTEGER", true, 0));
        _columnsPlayer.put("units", new TableInfo.Column("units", "TEXT", false, 0));
        _columnsPlayer.put("egypt_truck_trophy", new TableInfo.Column("egypt_truck_trophy", "TEXT", false, 0));
        _columnsPlayer.put("egypt_bike_trophy", new TableInfo.Column("egypt_bike_trophy", "TEXT", false, 0));
        _columnsPlayer.put("egypt_car_trophy", new TableInfo.Column("egypt_car_trophy", "TEXT", false, 0));
        _columnsPlayer.put("africa_truck_trophy", new TableInfo.Column("africa_truck_trophy", "TEXT", false, 0));
        _columnsPlayer.put("africa_bike_trophy", new TableInfo.Column("africa_bike_trophy", "TEXT", false, 0));
        _columnsPlayer.put("africa_car_trophy", new TableInfo.Column("africa_car_trophy", "TEXT", false, 0));
        _columnsPlayer.put("south_america_truck_trophy", new TableInfo.Column("south_america_truck_trophy", "TEXT", false, 0));
        _columnsPlayer.put("south_america_bike_trophy", new TableInfo.Column("south_america_bike_trophy", "TEXT", false, 0));
        _columnsPlayer.put("south_america_car_trophy", new TableInfo.Column("south_america_car_trophy", "TEXT", false, 0));
        _columnsPlayer.put("fair_play_award", new TableInfo.Column("fair_play_award", "INTEGER", true, 0));
        _columnsPlayer.put("highest_stage_result", new TableInfo.Column("highest_stage_result", "INTEGER", true, 0));
        _columnsPlayer.put("highest_stage_result_count", new TableInfo.Column("highest_stage_result_count", "INTEGER", true, 0));
        _columnsPlayer.put("highest_race_result", new TableInfo.Column("highest_race_result", "INTEGER", true, 0));
        _columnsPlayer.put("highest_race_result_count", new TableInfo.Column("highest_race_result_count", "INTEGER", true, 0));
        _columnsPlayer.put("completed_stages", new TableInfo.Column("completed_stages", "INTEGER", true, 0));
        _columnsPlayer.put("completed_races", new TableInfo.Column("completed_races", "INTEGER", true, 0));
        _columnsPlayer.put("completed_kms", new TableInfo.Column("completed_kms", "INTEGER", true, 0));
        _columnsPlayer.put("total_race_time_sec", new TableInfo.Column("total_race_time_sec", "INTEGER", true, 0));
        _columnsPlayer.put("incidents", new TableInfo.Column("incidents", "INTEGER", true, 0));
        _columnsPlayer.put("stage_scores", new TableInfo.Column("stage_scores", "INTEGER", true, 0));
        _columnsPlayer.put("egypt_completed", new TableInfo.Column("egypt_completed", "INTEGER", true, 0));
        _columnsPlayer.put("africa_completed", new TableInfo.Column("africa_completed", "INTEGER", true, 0));
        _columnsPlayer.put("aouth_america_completed", new TableInfo.Column("aouth_america_completed", "INTEGER", true, 0));
        // Player has no foreign keys and no indices, so both sets stay empty. The live table must
        // also have none for the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayer = new TableInfo("player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        // Reads the table's current columns, foreign keys and indices from the open file, after
        // any migration has run.
        final TableInfo _existingPlayer = TableInfo.read(_db, "player");
        // Equality covers table name, columns and foreign keys. A missing column, or TEXT where
        // INTEGER is expected, fails here.
        if (!_infoPlayer.equals(_existingPlayer)) {
          throw new IllegalStateException("Migration didn't properly handle player(com.prisaza.rr.database.Player).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer);
        }
        // Race has 4 columns. venue and intro_text_key are nullable TEXT, while stages is NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsRace = new HashMap<String, TableInfo.Column>(4);
        _columnsRace.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRace.put("venue", new TableInfo.Column("venue", "TEXT", false, 0));
        _columnsRace.put("stages", new TableInfo.Column("stages", "INTEGER", true, 0));
        _columnsRace.put("intro_text_key", new TableInfo.Column("intro_text_key", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRace = new TableInfo("race", _columnsRace, _foreignKeysRace, _indicesRace);
        final TableInfo _existingRace = TableInfo.read(_db, "race");
        if (!_infoRace.equals(_existingRace)) {
          throw new IllegalStateException("Migration didn't properly handle race(com.prisaza.rr.database.Race).\n"
                  + " Expected:\n" + _infoRace + "\n"
                  + " Found:\n" + _existingRace);
        }
        // The 45 driver columns. The person attributes near the top are NOT NULL, while the
        // vehicle, item and part columns from vehicleType down are nullable, matching the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsDriver = new HashMap<String, TableInfo.Column>(45);
        _columnsDriver.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDriver.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDriver.put("fitness", new TableInfo.Column("fitness", "INTEGER", true, 0));
        _columnsDriver.put("driver_reliability", new TableInfo.Column("driver_reliability", "INTEGER", true, 0));
        _columnsDriver.put("collaboration", new TableInfo.Column("collaboration", "INTEGER", true, 0));
        _columnsDriver.put("driving_skills", new TableInfo.Column("driving_skills", "INTEGER", true, 0));
        _columnsDriver.put("composure", new TableInfo.Column("composure", "INTEGER", true, 0));
        _columnsDriver.put("helpfulness", new TableInfo.Column("helpfulness", "REAL", true, 0));
        _columnsDriver.put("physicalState", new TableInfo.Column("physicalState", "REAL", true, 0));
        _columnsDriver.put("injury", new TableInfo.Column("injury", "INTEGER", true, 0));
        _columnsDriver.put("sick", new TableInfo.Column("sick", "INTEGER", true, 0));
        _columnsDriver.put("venture", new TableInfo.Column("venture", "REAL", true, 0));
        _columnsDriver.put("stage_elapsed_seconds", new TableInfo.Column("stage_elapsed_seconds", "INTEGER", true, 0));
        _columnsDriver.put("race_elapsed_seconds", new TableInfo.Column("race_elapsed_seconds", "INTEGER", true, 0));
        _columnsDriver.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 0));
        _columnsDriver.put("vehicleType", new TableInfo.Column("vehicleType", "TEXT", false, 0));
        _columnsDriver.put("power", new TableInfo.Column("power", "INTEGER", false, 0));
        _columnsDriver.put("consumption", new TableInfo.Column("consumption", "INTEGER", false, 0));
        _columnsDriver.put("control", new TableInfo.Column("control", "INTEGER", false, 0));
        _columnsDriver.put("reliability", new TableInfo.Column("reliability", "INTEGER", false, 0));
        _columnsDriver.put("comfort", new TableInfo.Column("comfort", "INTEGER", false, 0));
        _columnsDriver.put("mass", new TableInfo.Column("mass", "INTEGER", false, 0));
        _columnsDriver.put("vehicleTypeSpeedMultiplier", new TableInfo.Column("vehicleTypeSpeedMultiplier", "REAL", false, 0));
        _columnsDriver.put("tyre", new TableInfo.Column("tyre", "INTEGER", false, 0));
        _columnsDriver.put("medicine", new TableInfo.Column("medicine", "INTEGER", false, 0));
        _columnsDriver.put("energyDrink", new TableInfo.Column("energyDrink", "INTEGER", false, 0));
        _columnsDriver.put("reserveFuel", new TableInfo.Column("reserveFuel", "INTEGER", false, 0));
        _columnsDriver.put("towRope", new TableInfo.Column("towRope", "INTEGER", false, 0));
        _columnsDriver.put("fireExtinguisher", new TableInfo.Column("fireExtinguisher", "INTEGER", false, 0));
        _columnsDriver.put("bodywork", new TableInfo.Column("bodywork", "REAL", false, 0));
        _columnsDriver.put("brake", new TableInfo.Column("brake", "REAL", false, 0));
        _columnsDriver.put("clutch", new TableInfo.Column("clutch", "REAL", false, 0));
        _columnsDriver.put("coolingSystem", new TableInfo.Column("coolingSystem", "REAL", false, 0));
        _columnsDriver.put("electronics", new TableInfo.Column("electronics", "REAL", false, 0));
        _columnsDriver.put("engine", new TableInfo.Column("engine", "REAL", false, 0));
        _columnsDriver.put("exhaustSystem", new TableInfo.Column("exhaustSystem", "REAL", false, 0));
        _columnsDriver.put("gearbox", new TableInfo.Column("gearbox", "REAL", false, 0));
        _columnsDriver.put("headlights", new TableInfo.Column("headlights", "REAL", false, 0));
        _columnsDriver.put("steering", new TableInfo.Column("steering", "REAL", false, 0));
        _columnsDriver.put("suspension", new TableInfo.Column("suspension", "REAL", false, 0));
        _columnsDriver.put("tyres", new TableInfo.Column("tyres", "REAL", false, 0));
        _columnsDriver.put("fuelLevel", new TableInfo.Column("fuelLevel", "REAL", false, 0));
        _columnsDriver.put("waterInEngine", new TableInfo.Column("waterInEngine", "INTEGER", false, 0));
        _columnsDriver.put("caughtFire", new TableInfo.Column("caughtFire", "INTEGER", false, 0));
        _columnsDriver.put("puncture", new TableInfo.Column("puncture", "REAL", false, 0));
        // Holds the single foreign key from race_id to race.id. It must agree with the CREATE
        // clause, including both NO ACTION rules.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriver = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns. Both actions are NO ACTION here, so swapping
        // them would not change the result.
        _foreignKeysDriver.add(new TableInfo.ForeignKey("race", "NO ACTION", "NO ACTION", Arrays.asList("race_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDriver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriver = new TableInfo("driver", _columnsDriver, _foreignKeysDriver, _indicesDriver);
        final TableInfo _existingDriver = TableInfo.read(_db, "driver");
        if (!_infoDriver.equals(_existingDriver)) {
          throw new IllegalStateException("Migration didn't properly handle driver(com.prisaza.rr.database.Driver).\n"
                  + " Expected:\n" + _infoDriver + "\n"
                  + " Found:\n" + _existingDriver);
        }
        // Stage has 15 columns. Only name, direction and start are nullable; the numeric terrain
        // and weather columns are NOT NULL REAL.
        final HashMap<String, TableInfo.Column> _columnsStage = new HashMap<String, TableInfo.Column>(15);
        _columnsStage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStage.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStage.put("race_id", new TableInfo.Column("race_id", "INTEGER", true, 0));
        _columnsStage.put("number", new TableInfo.Column("number", "INTEGER", true, 0));
        _columnsStage.put("length", new TableInfo.Column("length", "INTEGER", true, 0));
        _columnsStage.put("direction", new TableInfo.Column("direction", "TEXT", false, 0));
        _columnsStage.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsStage.put("completed_kms", new TableInfo.Column("completed_kms", "INTEGER", true, 0));
        _columnsStage.put("elapsed_seconds", new TableInfo.Column("elapsed_seconds", "INTEGER", true, 0));
        _columnsStage.put("gravel", new TableInfo.Column("gravel", "REAL", true, 0));
        _columnsStage.put("mud", new TableInfo.Column("mud", "REAL", true, 0));
        _columnsStage.put("sand", new TableInfo.Column("sand", "REAL", true, 0));
        _columnsStage.put("fine_sand", new TableInfo.Column("fine_sand", "REAL", true, 0));
        _columnsStage.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0));
        _columnsStage.put("wind", new TableInfo.Column("wind", "REAL", true, 0));
        // Stage also points at race through race_id, so it expects one foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStage.add(new TableInfo.ForeignKey("race", "NO ACTION", "NO ACTION", Arrays.asList("race_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStage = new TableInfo("stage", _columnsStage, _foreignKeysStage, _indicesStage);
        final TableInfo _existingStage = TableInfo.read(_db, "stage");
        if (!_infoStage.equals(_existingStage)) {
          throw new IllegalStateException("Migration didn't properly handle stage(com.prisaza.rr.database.Stage).\n"
                  + " Expected:\n" + _infoStage + "\n"
                  + " Found:\n" + _existingStage);
        }
        // Incident has 3 columns and no foreign keys. random is a NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsIncident = new HashMap<String, TableInfo.Column>(3);
        _columnsIncident.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIncident.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIncident.put("random", new TableInfo.Column("random", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncident = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncident = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncident = new TableInfo("incident", _columnsIncident, _foreignKeysIncident, _indicesIncident);
        final TableInfo _existingIncident = TableInfo.read(_db, "incident");
        if (!_infoIncident.equals(_existingIncident)) {
          throw new IllegalStateException("Migration didn't properly handle incident(com.prisaza.rr.database.Incident).\n"
                  + " Expected:\n" + _infoIncident + "\n"
                  + " Found:\n" + _existingIncident);
        }
        // Link table with just an id and two required reference columns.
        final HashMap<String, TableInfo.Column> _columnsStageIncidentProbability = new HashMap<String, TableInfo.Column>(3);
        _columnsStageIncidentProbability.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStageIncidentProbability.put("stage_id", new TableInfo.Column("stage_id", "INTEGER", true, 0));
        _columnsStageIncidentProbability.put("incident_id", new TableInfo.Column("incident_id", "INTEGER", true, 0));
        // Two foreign keys, one for each parent. Both must be present in the live table, or the
        // set comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStageIncidentProbability = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysStageIncidentProbability.add(new TableInfo.ForeignKey("stage", "NO ACTION", "NO ACTION", Arrays.asList("stage_id"), Arrays.asList("id")));
        _foreignKeysStageIncidentProbability.add(new TableInfo.ForeignKey("incident", "NO ACTION", "NO ACTION", Arrays.asList("incident_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStageIncidentProbability = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStageIncidentProbability = new TableInfo("stage_incident_probability", _columnsStageIncidentProbability, _foreignKeysStageIncidentProbability, _indicesStageIncidentProbability);
        final TableInfo _existingStageIncidentProbability = TableInfo.read(_db, "stage_incident_probability");
        if (!_infoStageIncidentProbability.equals(_existingStageIncidentProbability)) {
          throw new IllegalStateException("Migration didn't properly handle stage_incident_probability(com.prisaza.rr.database.StageIncidentProbability).\n"
                  + " Expected:\n" + _infoStageIncidentProbability + "\n"
                  + " Found:\n" + _existingStageIncidentProbability);
        }
        // AI driver layout has 8 columns. teammate and female are NOT NULL integers, and name and
        // vehicle_type are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAIDriver = new HashMap<String, TableInfo.Column>(8);
        _columnsAIDriver.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAIDriver.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAIDriver.put("vehicle_type", new TableInfo.Column("vehicle_type", "TEXT", false, 0));
        _columnsAIDriver.put("performance", new TableInfo.Column("performance", "REAL", true, 0));
        _columnsAIDriver.put("stage_elapsed_seconds", new TableInfo.Column("stage_elapsed_seconds", "INTEGER", true, 0));
        _columnsAIDriver.put("race_elapsed_seconds", new TableInfo.Column("race_elapsed_seconds", "INTEGER", true, 0));
        _columnsAIDriver.put("teammate", new TableInfo.Column("teammate", "INTEGER", true, 0));
        _columnsAIDriver.put("female", new TableInfo.Column("female", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAIDriver = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAIDriver = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAIDriver = new TableInfo("ai_driver", _columnsAIDriver, _foreignKeysAIDriver, _indicesAIDriver);
        final TableInfo _existingAIDriver = TableInfo.read(_db, "ai_driver");
        if (!_infoAIDriver.equals(_existingAIDriver)) {
          throw new IllegalStateException("Migration didn't properly handle ai_driver(com.prisaza.rr.database.AIDriver).\n"
                  + " Expected:\n" + _infoAIDriver + "\n"
                  + " Found:\n" + _existingAIDriver);
        }
        // Saving layout has 8 columns. Every column except id is nullable, including the INTEGER
        // date.
        final HashMap<String, TableInfo.Column> _columnsSaving = new HashMap<String, TableInfo.Column>(8);
        _columnsSaving.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSaving.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsSaving.put("player", new TableInfo.Column("player", "TEXT", false, 0));
        _columnsSaving.put("driver", new TableInfo.Column("driver", "TEXT", false, 0));
        _columnsSaving.put("current_race", new TableInfo.Column("current_race", "TEXT", false, 0));
        _columnsSaving.put("current_stage", new TableInfo.Column("current_stage", "TEXT", false, 0));
        _columnsSaving.put("ai_driver_list", new TableInfo.Column("ai_driver_list", "TEXT", false, 0));
        _columnsSaving.put("ai_driver_result_list", new TableInfo.Column("ai_driver_result_list", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaving = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaving = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaving = new TableInfo("saving", _columnsSaving, _foreignKeysSaving, _indicesSaving);
        final TableInfo _existingSaving = TableInfo.read(_db, "saving");
        if (!_infoSaving.equals(_existingSaving)) {
          throw new IllegalStateException("Migration didn't properly handle saving(com.prisaza.rr.database.Saving).\n"
                  + " Expected:\n" + _infoSaving + "\n"
                  + " Found:\n" + _existingSaving);
        }
      }
    }, "3e551b361fb218f9575bfc11534d2fd5", "59010364589784fc97afb6b4705fd6b1");
    // The file name and the callback above go into the helper configuration. A null name gives an
    // in-memory database, following SupportSQLiteOpenHelper's rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration only builds the helper. The file is opened later, on the
    // first readable or writable request, and that open is what triggers the callback's create,
    // migrate and open steps.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the real table names. A table left out here would never notify
    // observers of its changes.
    return new InvalidationTracker(this, "player","race","driver","stage","incident","stage_incident_probability","ai_driver","saving");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main thread queries, because
    // this deletes and vacuums the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Devices from Lollipop on support deferring foreign key checks inside a transaction. Older
    // ones switch enforcement off instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Must run before the transaction starts, because SQLite ignores changes to foreign_keys
        // while a transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share one transaction, so a failure part way leaves every table as it was.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Delays foreign key checks until commit, by which point all referencing rows are gone, so
        // no single DELETE fails on a reference.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Child tables are emptied before their parents: driver and stage_incident_probability
      // before stage, and stage before race. This keeps the order valid even where checks cannot
      // be deferred.
      _db.execSQL("DELETE FROM `player`");
      _db.execSQL("DELETE FROM `driver`");
      _db.execSQL("DELETE FROM `stage_incident_probability`");
      _db.execSQL("DELETE FROM `stage`");
      _db.execSQL("DELETE FROM `race`");
      _db.execSQL("DELETE FROM `incident`");
      _db.execSQL("DELETE FROM `ai_driver`");
      _db.execSQL("DELETE FROM `saving`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. In that case the transaction was never marked successful,
      // so it rolls back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older devices, even after a failure, so later writes on
        // this connection are checked again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces the write-ahead log into the main file so the vacuum can shrink it. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this call in its own
      // transaction, the nested begin above keeps one open, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking. The first null test avoids the lock once the DAO exists, and the
   * second test inside the lock stops two threads that both saw null from each creating an
   * instance. Every caller then gets the same object.
   */
  @Override
  public PlayerDao playerDao() {
    if (_playerDao != null) {
      return _playerDao;
    } else {
      synchronized(this) {
        if(_playerDao == null) {
          _playerDao = new PlayerDao_Impl(this);
        }
        return _playerDao;
      }
    }
  }

  /**
   * Same lazy pattern, giving one RaceDao_Impl per database instance.
   */
  @Override
  public RaceDao raceDao() {
    if (_raceDao != null) {
      return _raceDao;
    } else {
      synchronized(this) {
        if(_raceDao == null) {
          _raceDao = new RaceDao_Impl(this);
        }
        return _raceDao;
      }
    }
  }

  /**
   * Same lazy pattern for the driver DAO. The lock is the database object itself, shared with the
   * other accessors.
   */
  @Override
  public DriverDao driverDao() {
    if (_driverDao != null) {
      return _driverDao;
    } else {
      synchronized(this) {
        if(_driverDao == null) {
          _driverDao = new DriverDao_Impl(this);
        }
        return _driverDao;
      }
    }
  }

  /**
   * Same lazy pattern for the stage DAO.
   */
  @Override
  public StageDao stageDao() {
    if (_stageDao != null) {
      return _stageDao;
    } else {
      synchronized(this) {
        if(_stageDao == null) {
          _stageDao = new StageDao_Impl(this);
        }
        return _stageDao;
      }
    }
  }

  /**
   * Same lazy pattern for the incident DAO.
   */
  @Override
  public IncidentDao incidentDao() {
    if (_incidentDao != null) {
      return _incidentDao;
    } else {
      synchronized(this) {
        if(_incidentDao == null) {
          _incidentDao = new IncidentDao_Impl(this);
        }
        return _incidentDao;
      }
    }
  }

  /**
   * Same lazy pattern for the link table DAO.
   */
  @Override
  public StageIncidentProbabilityDao stageIncidentProbabilityDao() {
    if (_stageIncidentProbabilityDao != null) {
      return _stageIncidentProbabilityDao;
    } else {
      synchronized(this) {
        if(_stageIncidentProbabilityDao == null) {
          _stageIncidentProbabilityDao = new StageIncidentProbabilityDao_Impl(this);
        }
        return _stageIncidentProbabilityDao;
      }
    }
  }

  /**
   * Same lazy pattern. The cached field is named _aIDriverDao, while the method is aiDriverDao.
   */
  @Override
  public AIDriverDao aiDriverDao() {
    if (_aIDriverDao != null) {
      return _aIDriverDao;
    } else {
      synchronized(this) {
        if(_aIDriverDao == null) {
          _aIDriverDao = new AIDriverDao_Impl(this);
        }
        return _aIDriverDao;
      }
    }
  }

  /**
   * Same lazy pattern for the saving DAO, the last of the eight accessors.
   */
  @Override
  public SavingDao savingDao() {
    if (_savingDao != null) {
      return _savingDao;
    } else {
      synchronized(this) {
        if(_savingDao == null) {
          _savingDao = new SavingDao_Impl(this);
        }
        return _savingDao;
      }
    }
  }
}
