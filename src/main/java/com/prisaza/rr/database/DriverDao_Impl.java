/*
 * Stores Driver objects as rows of the `driver` table of a Room database and rebuilds them from
 * query results. Each Driver becomes one flat row: 15 of its own columns, then 14 Vehicle columns
 * and 16 VehicleParts columns stored inline in that row. A missing Vehicle or VehicleParts is
 * written as all-NULL columns, and on read a group whose columns are all NULL comes back as null.
 * The write helpers are built once in the constructor, and every write runs inside its own
 * transaction on the shared database. Every read builds a query, maps cursor columns by name into
 * new objects, and closes the cursor and releases the query in a finally block.
 */
package com.prisaza.rr.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisaza.rr.racecomponents.Vehicle;
import com.prisaza.rr.racecomponents.VehicleParts;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DriverDao against one RoomDatabase instance. The constructor creates the four
 * statement helpers once, and every DAO call reuses them. The insert and update column lists must
 * stay in step with the cursor mappings below: the same 45 columns in the same order.
 */
@SuppressWarnings("unchecked")
public final class DriverDao_Impl implements DriverDao {
  /**
   * The database that owns the connection. It runs each query and supplies the begin/commit/end
   * transaction calls used by every write method.
   */
  private final RoomDatabase __db;

  /**
   * Writes rows with INSERT OR REPLACE. Inserting a Driver whose id already exists replaces that
   * row instead of failing on the key conflict.
   */
  private final EntityInsertionAdapter<Driver> __insertionAdapterOfDriver;

  /**
   * Deletes by primary key only. No other Driver field is read when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<Driver> __deletionAdapterOfDriver;

  /**
   * Updates every column of the row whose id matches the Driver's current id.
   */
  private final EntityDeletionOrUpdateAdapter<Driver> __updateAdapterOfDriver;

  /**
   * A single shared DELETE statement. Each use must acquire it first and release it afterwards so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the SQL helpers against the given database. No statement runs here; each helper only
   * supplies its SQL and binding logic for later calls.
   */
  public DriverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriver = new EntityInsertionAdapter<Driver>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 45 follow this column order exactly, and bind below must use
        // the same numbering. nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign a
        // new key. For example, a Driver with id 0 is stored under a fresh key, while one with id
        // 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `driver`(`id`,`name`,`fitness`,`driver_reliability`,`collaboration`,`driving_skills`,`composure`,`helpfulness`,`physicalState`,`injury`,`sick`,`venture`,`stage_elapsed_seconds`,`race_elapsed_seconds`,`race_id`,`vehicleType`,`power`,`consumption`,`control`,`reliability`,`comfort`,`mass`,`vehicleTypeSpeedMultiplier`,`tyre`,`medicine`,`energyDrink`,`reserveFuel`,`towRope`,`fireExtinguisher`,`bodywork`,`brake`,`clutch`,`coolingSystem`,`electronics`,`engine`,`exhaustSystem`,`gearbox`,`headlights`,`steering`,`suspension`,`tyres`,`fuelLevel`,`waterInEngine`,`caughtFire`,`puncture`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Driver value) {
        // Position 1 feeds the nullif(?, 0) slot, so an unsaved Driver with id 0 gets a new key
        // rather than id 0.
        stmt.bindLong(1, value.getId());
        // bindString does not take a Java null, so a missing name is written explicitly as SQL
        // NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Positions 3 to 15 take the driver's own attributes. Integer-valued getters go through
        // bindLong and fractional ones through bindDouble, matching the getInt/getDouble reads
        // below.
        stmt.bindLong(3, value.getFitness());
        stmt.bindLong(4, value.getDriverReliability());
        stmt.bindLong(5, value.getCollaboration());
        stmt.bindLong(6, value.getDrivingSkills());
        stmt.bindLong(7, value.getComposure());
        stmt.bindDouble(8, value.getHelpfulness());
        stmt.bindDouble(9, value.getPhysicalState());
        stmt.bindLong(10, value.getInjury());
        stmt.bindLong(11, value.getSick());
        stmt.bindDouble(12, value.getVenture());
        stmt.bindLong(13, value.getStageElapsedSeconds());
        stmt.bindLong(14, value.getRaceElapsedSeconds());
        // raceId is read as a field directly, not through a getter. The read paths likewise assign
        // it directly.
        stmt.bindLong(15, value.raceId);
        // The Vehicle is flattened into positions 16 to 29 of the same row instead of a separate
        // table.
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          // Only the vehicle type can be null inside a present Vehicle; the remaining vehicle
          // values are bound as numbers.
          if (_tmpVehicle.getVehicleType() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpVehicle.getVehicleType());
          }
          stmt.bindLong(17, _tmpVehicle.getPower());
          stmt.bindLong(18, _tmpVehicle.getConsumption());
          stmt.bindLong(19, _tmpVehicle.getControl());
          stmt.bindLong(20, _tmpVehicle.getReliability());
          stmt.bindLong(21, _tmpVehicle.getComfort());
          stmt.bindLong(22, _tmpVehicle.getMass());
          stmt.bindDouble(23, _tmpVehicle.getVehicleTypeSpeedMultiplier());
          stmt.bindLong(24, _tmpVehicle.getTyre());
          stmt.bindLong(25, _tmpVehicle.getMedicine());
          stmt.bindLong(26, _tmpVehicle.getEnergyDrink());
          stmt.bindLong(27, _tmpVehicle.getReserveFuel());
          stmt.bindLong(28, _tmpVehicle.getTowRope());
          stmt.bindLong(29, _tmpVehicle.getFireExtinguisher());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // VehicleParts fills positions 30 to 45 in the same flattened way.
        final VehicleParts _tmpVehicleParts = value.getVehicleParts();
        if (_tmpVehicleParts != null) {
          // Most part values are stored as REAL through bindDouble. Positions 43 and 44 are the
          // exceptions.
          stmt.bindDouble(30, _tmpVehicleParts.getBodywork());
          stmt.bindDouble(31, _tmpVehicleParts.getBrake());
          stmt.bindDouble(32, _tmpVehicleParts.getClutch());
          stmt.bindDouble(33, _tmpVehicleParts.getCoolingSystem());
          stmt.bindDouble(34, _tmpVehicleParts.getElectronics());
          stmt.bindDouble(35, _tmpVehicleParts.getEngine());
          stmt.bindDouble(36, _tmpVehicleParts.getExhaustSystem());
          stmt.bindDouble(37, _tmpVehicleParts.getGearbox());
          stmt.bindDouble(38, _tmpVehicleParts.getHeadlights());
          stmt.bindDouble(39, _tmpVehicleParts.getSteering());
          stmt.bindDouble(40, _tmpVehicleParts.getSuspension());
          stmt.bindDouble(41, _tmpVehicleParts.getTyres());
          stmt.bindDouble(42, _tmpVehicleParts.getFuelLevel());
          // waterInEngine and caughtFire are bound as integers, unlike the other part values. The
          // readers use getInt for these two, so both sides must be changed together.
          stmt.bindLong(43, _tmpVehicleParts.getWaterInEngine());
          stmt.bindLong(44, _tmpVehicleParts.getCaughtFire());
          stmt.bindDouble(45, _tmpVehicleParts.getPuncture());
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // The DELETE statement binds only the id. A Driver whose id matches no row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfDriver = new EntityDeletionOrUpdateAdapter<Driver>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `driver` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Driver value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint conflict. One example is changing id to
    // a key another row already holds.
    this.__updateAdapterOfDriver = new EntityDeletionOrUpdateAdapter<Driver>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's 45 columns in the same order. The WHERE id placeholder
        // is position 46.
        return "UPDATE OR ABORT `driver` SET `id` = ?,`name` = ?,`fitness` = ?,`driver_reliability` = ?,`collaboration` = ?,`driving_skills` = ?,`composure` = ?,`helpfulness` = ?,`physicalState` = ?,`injury` = ?,`sick` = ?,`venture` = ?,`stage_elapsed_seconds` = ?,`race_elapsed_seconds` = ?,`race_id` = ?,`vehicleType` = ?,`power` = ?,`consumption` = ?,`control` = ?,`reliability` = ?,`comfort` = ?,`mass` = ?,`vehicleTypeSpeedMultiplier` = ?,`tyre` = ?,`medicine` = ?,`energyDrink` = ?,`reserveFuel` = ?,`towRope` = ?,`fireExtinguisher` = ?,`bodywork` = ?,`brake` = ?,`clutch` = ?,`coolingSystem` = ?,`electronics` = ?,`engine` = ?,`exhaustSystem` = ?,`gearbox` = ?,`headlights` = ?,`steering` = ?,`suspension` = ?,`tyres` = ?,`fuelLevel` = ?,`waterInEngine` = ?,`caughtFire` = ?,`puncture` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Driver value) {
        // Positions 1 to 45 are bound exactly as in the insertion adapter. Here, though, id is
        // written as a plain value with no nullif.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getFitness());
        stmt.bindLong(4, value.getDriverReliability());
        stmt.bindLong(5, value.getCollaboration());
        stmt.bindLong(6, value.getDrivingSkills());
        stmt.bindLong(7, value.getComposure());
        stmt.bindDouble(8, value.getHelpfulness());
        stmt.bindDouble(9, value.getPhysicalState());
        stmt.bindLong(10, value.getInjury());
        stmt.bindLong(11, value.getSick());
        stmt.bindDouble(12, value.getVenture());
        stmt.bindLong(13, value.getStageElapsedSeconds());
        stmt.bindLong(14, value.getRaceElapsedSeconds());
        stmt.bindLong(15, value.raceId);
        // The Vehicle is handled the same way as on insert: positions 16 to 29 hold its values, or
        // 14 NULLs when there is no Vehicle.
        final Vehicle _tmpVehicle = value.getVehicle();
        if (_tmpVehicle != null) {
          if (_tmpVehicle.getVehicleType() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpVehicle.getVehicleType());
          }
          stmt.bindLong(17, _tmpVehicle.getPower());
          stmt.bindLong(18, _tmpVehicle.getConsumption());
          stmt.bindLong(19, _tmpVehicle.getControl());
          stmt.bindLong(20, _tmpVehicle.getReliability());
          stmt.bindLong(21, _tmpVehicle.getComfort());
          stmt.bindLong(22, _tmpVehicle.getMass());
          stmt.bindDouble(23, _tmpVehicle.getVehicleTypeSpeedMultiplier());
          stmt.bindLong(24, _tmpVehicle.getTyre());
          stmt.bindLong(25, _tmpVehicle.getMedicine());
          stmt.bindLong(26, _tmpVehicle.getEnergyDrink());
          stmt.bindLong(27, _tmpVehicle.getReserveFuel());
          stmt.bindLong(28, _tmpVehicle.getTowRope());
          stmt.bindLong(29, _tmpVehicle.getFireExtinguisher());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // Parts positions 30 to 45 mirror the insert. waterInEngine and caughtFire stay integers
        // here too.
        final VehicleParts _tmpVehicleParts = value.getVehicleParts();
        if (_tmpVehicleParts != null) {
          stmt.bindDouble(30, _tmpVehicleParts.getBodywork());
          stmt.bindDouble(31, _tmpVehicleParts.getBrake());
          stmt.bindDouble(32, _tmpVehicleParts.getClutch());
          stmt.bindDouble(33, _tmpVehicleParts.getCoolingSystem());
          stmt.bindDouble(34, _tmpVehicleParts.getElectronics());
          stmt.bindDouble(35, _tmpVehicleParts.getEngine());
          stmt.bindDouble(36, _tmpVehicleParts.getExhaustSystem());
          stmt.bindDouble(37, _tmpVehicleParts.getGearbox());
          stmt.bindDouble(38, _tmpVehicleParts.getHeadlights());
          stmt.bindDouble(39, _tmpVehicleParts.getSteering());
          stmt.bindDouble(40, _tmpVehicleParts.getSuspension());
          stmt.bindDouble(41, _tmpVehicleParts.getTyres());
          stmt.bindDouble(42, _tmpVehicleParts.getFuelLevel());
          stmt.bindLong(43, _tmpVehicleParts.getWaterInEngine());
          stmt.bindLong(44, _tmpVehicleParts.getCaughtFire());
          stmt.bindDouble(45, _tmpVehicleParts.getPuncture());
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        // The WHERE key is the same id that goes into position 1, so the id column is set to its
        // own value. A Driver whose id has no row matches nothing and changes nothing.
        stmt.bindLong(46, value.getId());
      }
    };
    // The statement text takes no parameters, so the same compiled statement can be reused as-is
    // by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM driver";
        return _query;
      }
    };
  }

  /**
   * Inserts all given drivers inside one transaction. If any insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the whole batch back, so either
   * every driver is written or none is.
   */
  @Override
  public void insertAll(final Driver... drivers) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDriver.insert(drivers);
      // This call must be the last step in the try block. Marking success before all inserts
      // finish would commit a partial batch.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when an insert throws. It commits only if success was marked;
      // otherwise it rolls back.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the given driver's id, inside a transaction that commits only
   * if the delete returns normally.
   */
  @Override
  public void delete(final Driver driver) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDriver.handle(driver);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates all given drivers in one transaction, one row per driver matched by id. A failure in
   * any one of them rolls back all the updates.
   */
  @Override
  public void updateDrivers(final Driver... drivers) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDriver.handleMultiple(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table using the shared DELETE statement.
   */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins. It is released in finally so it is
    // handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is freed only once the transaction is
      // closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every driver row into a new list. With no ORDER BY, the list follows whatever order
   * SQLite returns, and an empty table gives an empty list.
   */
  @Override
  public List<Driver> getAll() {
    final String _sql = "SELECT * FROM driver";
    // The query has 0 bind arguments. The pooled query object is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so a schema that drops a column fails
      // here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("fitness");
      final int _cursorIndexOfDriverReliability = _cursor.getColumnIndexOrThrow("driver_reliability");
      final int _cursorIndexOfCollaboration = _cursor.getColumnIndexOrThrow("collaboration");
      final int _cursorIndexOfDrivingSkills = _cursor.getColumnIndexOrThrow("driving_skills");
      final int _cursorIndexOfComposure = _cursor.getColumnIndexOrThrow("composure");
      final int _cursorIndexOfHelpfulness = _cursor.getColumnIndexOrThrow("helpfulness");
      final int _cursorIndexOfPhysicalState = _cursor.getColumnIndexOrThrow("physicalState");
      final int _cursorIndexOfInjury = _cursor.getColumnIndexOrThrow("injury");
      final int _cursorIndexOfSick = _cursor.getColumnIndexOrThrow("sick");
      final int _cursorIndexOfVenture = _cursor.getColumnIndexOrThrow("venture");
      final int _cursorIndexOfStageElapsedSeconds = _cursor.getColumnIndexOrThrow("stage_elapsed_seconds");
      final int _cursorIndexOfRaceElapsedSeconds = _cursor.getColumnIndexOrThrow("race_elapsed_seconds");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicleType");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfConsumption = _cursor.getColumnIndexOrThrow("consumption");
      final int _cursorIndexOfControl = _cursor.getColumnIndexOrThrow("control");
      final int _cursorIndexOfReliability = _cursor.getColumnIndexOrThrow("reliability");
      final int _cursorIndexOfComfort = _cursor.getColumnIndexOrThrow("comfort");
      final int _cursorIndexOfMass = _cursor.getColumnIndexOrThrow("mass");
      final int _cursorIndexOfVehicleTypeSpeedMultiplier = _cursor.getColumnIndexOrThrow("vehicleTypeSpeedMultiplier");
      final int _cursorIndexOfTyre = _cursor.getColumnIndexOrThrow("tyre");
      final int _cursorIndexOfMedicine = _cursor.getColumnIndexOrThrow("medicine");
      final int _cursorIndexOfEnergyDrink = _cursor.getColumnIndexOrThrow("energyDrink");
      final int _cursorIndexOfReserveFuel = _cursor.getColumnIndexOrThrow("reserveFuel");
      final int _cursorIndexOfTowRope = _cursor.getColumnIndexOrThrow("towRope");
      final int _cursorIndexOfFireExtinguisher = _cursor.getColumnIndexOrThrow("fireExtinguisher");
      final int _cursorIndexOfBodywork = _cursor.getColumnIndexOrThrow("bodywork");
      final int _cursorIndexOfBrake = _cursor.getColumnIndexOrThrow("brake");
      final int _cursorIndexOfClutch = _cursor.getColumnIndexOrThrow("clutch");
      final int _cursorIndexOfCoolingSystem = _cursor.getColumnIndexOrThrow("coolingSystem");
      final int _cursorIndexOfElectronics = _cursor.getColumnIndexOrThrow("electronics");
      final int _cursorIndexOfEngine = _cursor.getColumnIndexOrThrow("engine");
      final int _cursorIndexOfExhaustSystem = _cursor.getColumnIndexOrThrow("exhaustSystem");
      final int _cursorIndexOfGearbox = _cursor.getColumnIndexOrThrow("gearbox");
      final int _cursorIndexOfHeadlights = _cursor.getColumnIndexOrThrow("headlights");
      final int _cursorIndexOfSteering = _cursor.getColumnIndexOrThrow("steering");
      final int _cursorIndexOfSuspension = _cursor.getColumnIndexOrThrow("suspension");
      final int _cursorIndexOfTyres = _cursor.getColumnIndexOrThrow("tyres");
      final int _cursorIndexOfFuelLevel = _cursor.getColumnIndexOrThrow("fuelLevel");
      final int _cursorIndexOfWaterInEngine = _cursor.getColumnIndexOrThrow("waterInEngine");
      final int _cursorIndexOfCaughtFire = _cursor.getColumnIndexOrThrow("caughtFire");
      final int _cursorIndexOfPuncture = _cursor.getColumnIndexOrThrow("puncture");
      // The list is sized from the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<Driver> _result = new ArrayList<Driver>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Vehicle _tmpVehicle;
        // A Vehicle is built only if at least one of its 14 columns is non-NULL. For example, a
        // row with vehicleType NULL but power 5 still yields a Vehicle with a null type and power
        // 5. A row with all 14 columns NULL yields null.
        if (!(_cursor.isNull(_cursorIndexOfVehicleType) && _cursor.isNull(_cursorIndexOfPower) && _cursor.isNull(_cursorIndexOfConsumption) && _cursor.isNull(_cursorIndexOfControl) && _cursor.isNull(_cursorIndexOfReliability) && _cursor.isNull(_cursorIndexOfComfort) && _cursor.isNull(_cursorIndexOfMass) && _cursor.isNull(_cursorIndexOfVehicleTypeSpeedMultiplier) && _cursor.isNull(_cursorIndexOfTyre) && _cursor.isNull(_cursorIndexOfMedicine) && _cursor.isNull(_cursorIndexOfEnergyDrink) && _cursor.isNull(_cursorIndexOfReserveFuel) && _cursor.isNull(_cursorIndexOfTowRope) && _cursor.isNull(_cursorIndexOfFireExtinguisher))) {
          _tmpVehicle = new Vehicle();
          // Inside a present Vehicle, any NULL numeric column reads back through getInt/getDouble
          // as 0, because an Android cursor returns 0 for a NULL numeric value.
          _tmpVehicle.setVehicleType(_cursor.getString(_cursorIndexOfVehicleType));
          _tmpVehicle.setPower(_cursor.getInt(_cursorIndexOfPower));
          _tmpVehicle.setConsumption(_cursor.getInt(_cursorIndexOfConsumption));
          _tmpVehicle.setControl(_cursor.getInt(_cursorIndexOfControl));
          _tmpVehicle.setReliability(_cursor.getInt(_cursorIndexOfReliability));
          _tmpVehicle.setComfort(_cursor.getInt(_cursorIndexOfComfort));
          _tmpVehicle.setMass(_cursor.getInt(_cursorIndexOfMass));
          _tmpVehicle.setVehicleTypeSpeedMultiplier(_cursor.getDouble(_cursorIndexOfVehicleTypeSpeedMultiplier));
          _tmpVehicle.setTyre(_cursor.getInt(_cursorIndexOfTyre));
          _tmpVehicle.setMedicine(_cursor.getInt(_cursorIndexOfMedicine));
          _tmpVehicle.setEnergyDrink(_cursor.getInt(_cursorIndexOfEnergyDrink));
          _tmpVehicle.setReserveFuel(_cursor.getInt(_cursorIndexOfReserveFuel));
          _tmpVehicle.setTowRope(_cursor.getInt(_cursorIndexOfTowRope));
          _tmpVehicle.setFireExtinguisher(_cursor.getInt(_cursorIndexOfFireExtinguisher));
        } else {
          _tmpVehicle = null;
        }
        final VehicleParts _tmpVehicleParts;
        // The same all-NULL test over the 16 part columns decides whether VehicleParts is built or
        // left null.
        if (!(_cursor.isNull(_cursorIndexOfBodywork) && _cursor.isNull(_cursorIndexOfBrake) && _cursor.isNull(_cursorIndexOfClutch) && _cursor.isNull(_cursorIndexOfCoolingSystem) && _cursor.isNull(_cursorIndexOfElectronics) && _cursor.isNull(_cursorIndexOfEngine) && _cursor.isNull(_cursorIndexOfExhaustSystem) && _cursor.isNull(_cursorIndexOfGearbox) && _cursor.isNull(_cursorIndexOfHeadlights) && _cursor.isNull(_cursorIndexOfSteering) && _cursor.isNull(_cursorIndexOfSuspension) && _cursor.isNull(_cursorIndexOfTyres) && _cursor.isNull(_cursorIndexOfFuelLevel) && _cursor.isNull(_cursorIndexOfWaterInEngine) && _cursor.isNull(_cursorIndexOfCaughtFire) && _cursor.isNull(_cursorIndexOfPuncture))) {
          _tmpVehicleParts = new VehicleParts();
          _tmpVehicleParts.setBodywork(_cursor.getDouble(_cursorIndexOfBodywork));
          _tmpVehicleParts.setBrake(_cursor.getDouble(_cursorIndexOfBrake));
          _tmpVehicleParts.setClutch(_cursor.getDouble(_cursorIndexOfClutch));
          _tmpVehicleParts.setCoolingSystem(_cursor.getDouble(_cursorIndexOfCoolingSystem));
          _tmpVehicleParts.setElectronics(_cursor.getDouble(_cursorIndexOfElectronics));
          _tmpVehicleParts.setEngine(_cursor.getDouble(_cursorIndexOfEngine));
          _tmpVehicleParts.setExhaustSystem(_cursor.getDouble(_cursorIndexOfExhaustSystem));
          _tmpVehicleParts.setGearbox(_cursor.getDouble(_cursorIndexOfGearbox));
          _tmpVehicleParts.setHeadlights(_cursor.getDouble(_cursorIndexOfHeadlights));
          _tmpVehicleParts.setSteering(_cursor.getDouble(_cursorIndexOfSteering));
          _tmpVehicleParts.setSuspension(_cursor.getDouble(_cursorIndexOfSuspension));
          _tmpVehicleParts.setTyres(_cursor.getDouble(_cursorIndexOfTyres));
          _tmpVehicleParts.setFuelLevel(_cursor.getDouble(_cursorIndexOfFuelLevel));
          // waterInEngine and caughtFire are read with getInt to match how they were bound; the
          // other part values are read with getDouble.
          _tmpVehicleParts.setWaterInEngine(_cursor.getInt(_cursorIndexOfWaterInEngine));
          _tmpVehicleParts.setCaughtFire(_cursor.getInt(_cursorIndexOfCaughtFire));
          _tmpVehicleParts.setPuncture(_cursor.getDouble(_cursorIndexOfPuncture));
        } else {
          _tmpVehicleParts = null;
        }
        final Driver _item;
        // A fresh Driver is built through its setters. The stored values replace whatever defaults
        // its constructor sets.
        _item = new Driver();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFitness(_cursor.getInt(_cursorIndexOfFitness));
        _item.setDriverReliability(_cursor.getInt(_cursorIndexOfDriverReliability));
        _item.setCollaboration(_cursor.getInt(_cursorIndexOfCollaboration));
        _item.setDrivingSkills(_cursor.getInt(_cursorIndexOfDrivingSkills));
        _item.setComposure(_cursor.getInt(_cursorIndexOfComposure));
        _item.setHelpfulness(_cursor.getDouble(_cursorIndexOfHelpfulness));
        _item.setPhysicalState(_cursor.getDouble(_cursorIndexOfPhysicalState));
        _item.setInjury(_cursor.getInt(_cursorIndexOfInjury));
        _item.setSick(_cursor.getInt(_cursorIndexOfSick));
        _item.setVenture(_cursor.getDouble(_cursorIndexOfVenture));
        _item.setStageElapsedSeconds(_cursor.getInt(_cursorIndexOfStageElapsedSeconds));
        _item.setRaceElapsedSeconds(_cursor.getInt(_cursorIndexOfRaceElapsedSeconds));
        // raceId is assigned directly, matching how the write side reads the field.
        _item.raceId = _cursor.getInt(_cursorIndexOfRaceId);
        // The embedded objects built above are attached last; either one may be null.
        _item.setVehicle(_tmpVehicle);
        _item.setVehicleParts(_tmpVehicleParts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws, so neither stays
      // held.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the drivers whose ids appear in driverIds. Ids with no row are simply absent from the
   * result, and an id repeated in the array still matches its row only once. A null array throws
   * NullPointerException when its length is read.
   */
  @Override
  public List<Driver> loadAllByIds(final int[] driverIds) {
    // The SQL is assembled per call, because the number of placeholders depends on how many ids
    // are passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM driver WHERE id IN (");
    final int _inputSize = driverIds.length;
    // One comma-separated placeholder is added per id. For example, {3, 5, 9} gives "SELECT * FROM
    // driver WHERE id IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every argument is one of the ids; no other parameters exist in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1. For {3, 5, 9}, positions 1, 2 and 3 receive 3, 5 and 9.
    int _argIndex = 1;
    for (int _item : driverIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name, as in getAll, so the mapping does not depend on the physical
      // column order of SELECT *.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("fitness");
      final int _cursorIndexOfDriverReliability = _cursor.getColumnIndexOrThrow("driver_reliability");
      final int _cursorIndexOfCollaboration = _cursor.getColumnIndexOrThrow("collaboration");
      final int _cursorIndexOfDrivingSkills = _cursor.getColumnIndexOrThrow("driving_skills");
      final int _cursorIndexOfComposure = _cursor.getColumnIndexOrThrow("composure");
      final int _cursorIndexOfHelpfulness = _cursor.getColumnIndexOrThrow("helpfulness");
      final int _cursorIndexOfPhysicalState = _cursor.getColumnIndexOrThrow("physicalState");
      final int _cursorIndexOfInjury = _cursor.getColumnIndexOrThrow("injury");
      final int _cursorIndexOfSick = _cursor.getColumnIndexOrThrow("sick");
      final int _cursorIndexOfVenture = _cursor.getColumnIndexOrThrow("venture");
      final int _cursorIndexOfStageElapsedSeconds = _cursor.getColumnIndexOrThrow("stage_elapsed_seconds");
      final int _cursorIndexOfRaceElapsedSeconds = _cursor.getColumnIndexOrThrow("race_elapsed_seconds");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicleType");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfConsumption = _cursor.getColumnIndexOrThrow("consumption");
      final int _cursorIndexOfControl = _cursor.getColumnIndexOrThrow("control");
      final int _cursorIndexOfReliability = _cursor.getColumnIndexOrThrow("reliability");
      final int _cursorIndexOfComfort = _cursor.getColumnIndexOrThrow("comfort");
      final int _cursorIndexOfMass = _cursor.getColumnIndexOrThrow("mass");
      final int _cursorIndexOfVehicleTypeSpeedMultiplier = _cursor.getColumnIndexOrThrow("vehicleTypeSpeedMultiplier");
      final int _cursorIndexOfTyre = _cursor.getColumnIndexOrThrow("tyre");
      final int _cursorIndexOfMedicine = _cursor.getColumnIndexOrThrow("medicine");
      final int _cursorIndexOfEnergyDrink = _cursor.getColumnIndexOrThrow("energyDrink");
      final int _cursorIndexOfReserveFuel = _cursor.getColumnIndexOrThrow("reserveFuel");
      final int _cursorIndexOfTowRope = _cursor.getColumnIndexOrThrow("towRope");
      final int _cursorIndexOfFireExtinguisher = _cursor.getColumnIndexOrThrow("fireExtinguisher");
      final int _cursorIndexOfBodywork = _cursor.getColumnIndexOrThrow("bodywork");
      final int _cursorIndexOfBrake = _cursor.getColumnIndexOrThrow("brake");
      final int _cursorIndexOfClutch = _cursor.getColumnIndexOrThrow("clutch");
      final int _cursorIndexOfCoolingSystem = _cursor.getColumnIndexOrThrow("coolingSystem");
      final int _cursorIndexOfElectronics = _cursor.getColumnIndexOrThrow("electronics");
      final int _cursorIndexOfEngine = _cursor.getColumnIndexOrThrow("engine");
      final int _cursorIndexOfExhaustSystem = _cursor.getColumnIndexOrThrow("exhaustSystem");
      final int _cursorIndexOfGearbox = _cursor.getColumnIndexOrThrow("gearbox");
      final int _cursorIndexOfHeadlights = _cursor.getColumnIndexOrThrow("headlights");
      final int _cursorIndexOfSteering = _cursor.getColumnIndexOrThrow("steering");
      final int _cursorIndexOfSuspension = _cursor.getColumnIndexOrThrow("suspension");
      final int _cursorIndexOfTyres = _cursor.getColumnIndexOrThrow("tyres");
      final int _cursorIndexOfFuelLevel = _cursor.getColumnIndexOrThrow("fuelLevel");
      final int _cursorIndexOfWaterInEngine = _cursor.getColumnIndexOrThrow("waterInEngine");
      final int _cursorIndexOfCaughtFire = _cursor.getColumnIndexOrThrow("caughtFire");
      final int _cursorIndexOfPuncture = _cursor.getColumnIndexOrThrow("puncture");
      // With no ORDER BY in the query, rows are not guaranteed to come back in the order of
      // driverIds.
      final List<Driver> _result = new ArrayList<Driver>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Vehicle _tmpVehicle;
        // Vehicle is null only when all 14 of its columns are NULL, the same rule as in getAll.
        if (!(_cursor.isNull(_cursorIndexOfVehicleType) && _cursor.isNull(_cursorIndexOfPower) && _cursor.isNull(_cursorIndexOfConsumption) && _cursor.isNull(_cursorIndexOfControl) && _cursor.isNull(_cursorIndexOfReliability) && _cursor.isNull(_cursorIndexOfComfort) && _cursor.isNull(_cursorIndexOfMass) && _cursor.isNull(_cursorIndexOfVehicleTypeSpeedMultiplier) && _cursor.isNull(_cursorIndexOfTyre) && _cursor.isNull(_cursorIndexOfMedicine) && _cursor.isNull(_cursorIndexOfEnergyDrink) && _cursor.isNull(_cursorIndexOfReserveFuel) && _cursor.isNull(_cursorIndexOfTowRope) && _cursor.isNull(_cursorIndexOfFireExtinguisher))) {
          _tmpVehicle = new Vehicle();
          _tmpVehicle.setVehicleType(_cursor.getString(_cursorIndexOfVehicleType));
          _tmpVehicle.setPower(_cursor.getInt(_cursorIndexOfPower));
          _tmpVehicle.setConsumption(_cursor.getInt(_cursorIndexOfConsumption));
          _tmpVehicle.setControl(_cursor.getInt(_cursorIndexOfControl));
          _tmpVehicle.setReliability(_cursor.getInt(_cursorIndexOfReliability));
          _tmpVehicle.setComfort(_cursor.getInt(_cursorIndexOfComfort));
          _tmpVehicle.setMass(_cursor.getInt(_cursorIndexOfMass));
          _tmpVehicle.setVehicleTypeSpeedMultiplier(_cursor.getDouble(_cursorIndexOfVehicleTypeSpeedMultiplier));
          _tmpVehicle.setTyre(_cursor.getInt(_cursorIndexOfTyre));
          _tmpVehicle.setMedicine(_cursor.getInt(_cursorIndexOfMedicine));
          _tmpVehicle.setEnergyDrink(_cursor.getInt(_cursorIndexOfEnergyDrink));
          _tmpVehicle.setReserveFuel(_cursor.getInt(_cursorIndexOfReserveFuel));
          _tmpVehicle.setTowRope(_cursor.getInt(_cursorIndexOfTowRope));
          _tmpVehicle.setFireExtinguisher(_cursor.getInt(_cursorIndexOfFireExtinguisher));
        } else {
          _tmpVehicle = null;
        }
        final VehicleParts _tmpVehicleParts;
        // VehicleParts is null only when all 16 part columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfBodywork) && _cursor.isNull(_cursorIndexOfBrake) && _cursor.isNull(_cursorIndexOfClutch) && _cursor.isNull(_cursorIndexOfCoolingSystem) && _cursor.isNull(_cursorIndexOfElectronics) && _cursor.isNull(_cursorIndexOfEngine) && _cursor.isNull(_cursorIndexOfExhaustSystem) && _cursor.isNull(_cursorIndexOfGearbox) && _cursor.isNull(_cursorIndexOfHeadlights) && _cursor.isNull(_cursorIndexOfSteering) && _cursor.isNull(_cursorIndexOfSuspension) && _cursor.isNull(_cursorIndexOfTyres) && _cursor.isNull(_cursorIndexOfFuelLevel) && _cursor.isNull(_cursorIndexOfWaterInEngine) && _cursor.isNull(_cursorIndexOfCaughtFire) && _cursor.isNull(_cursorIndexOfPuncture))) {
          _tmpVehicleParts = new VehicleParts();
          _tmpVehicleParts.setBodywork(_cursor.getDouble(_cursorIndexOfBodywork));
          _tmpVehicleParts.setBrake(_cursor.getDouble(_cursorIndexOfBrake));
          _tmpVehicleParts.setClutch(_cursor.getDouble(_cursorIndexOfClutch));
          _tmpVehicleParts.setCoolingSystem(_cursor.getDouble(_cursorIndexOfCoolingSystem));
          _tmpVehicleParts.setElectronics(_cursor.getDouble(_cursorIndexOfElectronics));
          _tmpVehicleParts.setEngine(_cursor.getDouble(_cursorIndexOfEngine));
          _tmpVehicleParts.setExhaustSystem(_cursor.getDouble(_cursorIndexOfExhaustSystem));
          _tmpVehicleParts.setGearbox(_cursor.getDouble(_cursorIndexOfGearbox));
          _tmpVehicleParts.setHeadlights(_cursor.getDouble(_cursorIndexOfHeadlights));
          _tmpVehicleParts.setSteering(_cursor.getDouble(_cursorIndexOfSteering));
          _tmpVehicleParts.setSuspension(_cursor.getDouble(_cursorIndexOfSuspension));
          _tmpVehicleParts.setTyres(_cursor.getDouble(_cursorIndexOfTyres));
          _tmpVehicleParts.setFuelLevel(_cursor.getDouble(_cursorIndexOfFuelLevel));
          _tmpVehicleParts.setWaterInEngine(_cursor.getInt(_cursorIndexOfWaterInEngine));
          _tmpVehicleParts.setCaughtFire(_cursor.getInt(_cursorIndexOfCaughtFire));
          _tmpVehicleParts.setPuncture(_cursor.getDouble(_cursorIndexOfPuncture));
        } else {
          _tmpVehicleParts = null;
        }
        final Driver _item;
        // Each row maps to a new Driver with the same field mapping as getAll.
        _item = new Driver();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setFitness(_cursor.getInt(_cursorIndexOfFitness));
        _item.setDriverReliability(_cursor.getInt(_cursorIndexOfDriverReliability));
        _item.setCollaboration(_cursor.getInt(_cursorIndexOfCollaboration));
        _item.setDrivingSkills(_cursor.getInt(_cursorIndexOfDrivingSkills));
        _item.setComposure(_cursor.getInt(_cursorIndexOfComposure));
        _item.setHelpfulness(_cursor.getDouble(_cursorIndexOfHelpfulness));
        _item.setPhysicalState(_cursor.getDouble(_cursorIndexOfPhysicalState));
        _item.setInjury(_cursor.getInt(_cursorIndexOfInjury));
        _item.setSick(_cursor.getInt(_cursorIndexOfSick));
        _item.setVenture(_cursor.getDouble(_cursorIndexOfVenture));
        _item.setStageElapsedSeconds(_cursor.getInt(_cursorIndexOfStageElapsedSeconds));
        _item.setRaceElapsedSeconds(_cursor.getInt(_cursorIndexOfRaceElapsedSeconds));
        _item.raceId = _cursor.getInt(_cursorIndexOfRaceId);
        _item.setVehicle(_tmpVehicle);
        _item.setVehicleParts(_tmpVehicleParts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first driver whose name matches the pattern, or null if none does. LIKE treats %
   * and _ in the argument as wildcards and, in SQLite by default, ignores ASCII case. With several
   * matches and no ORDER BY, which row is returned is not fixed.
   */
  @Override
  public Driver findByName(final String name) {
    final String _sql = "SELECT * FROM driver WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL. "name LIKE NULL" evaluates to NULL, so no row matches and
    // the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same by-name column lookup as the list queries; a missing column throws before any row
      // is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFitness = _cursor.getColumnIndexOrThrow("fitness");
      final int _cursorIndexOfDriverReliability = _cursor.getColumnIndexOrThrow("driver_reliability");
      final int _cursorIndexOfCollaboration = _cursor.getColumnIndexOrThrow("collaboration");
      final int _cursorIndexOfDrivingSkills = _cursor.getColumnIndexOrThrow("driving_skills");
      final int _cursorIndexOfComposure = _cursor.getColumnIndexOrThrow("composure");
      final int _cursorIndexOfHelpfulness = _cursor.getColumnIndexOrThrow("helpfulness");
      final int _cursorIndexOfPhysicalState = _cursor.getColumnIndexOrThrow("physicalState");
      final int _cursorIndexOfInjury = _cursor.getColumnIndexOrThrow("injury");
      final int _cursorIndexOfSick = _cursor.getColumnIndexOrThrow("sick");
      final int _cursorIndexOfVenture = _cursor.getColumnIndexOrThrow("venture");
      final int _cursorIndexOfStageElapsedSeconds = _cursor.getColumnIndexOrThrow("stage_elapsed_seconds");
      final int _cursorIndexOfRaceElapsedSeconds = _cursor.getColumnIndexOrThrow("race_elapsed_seconds");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicleType");
      final int _cursorIndexOfPower = _cursor.getColumnIndexOrThrow("power");
      final int _cursorIndexOfConsumption = _cursor.getColumnIndexOrThrow("consumption");
      final int _cursorIndexOfControl = _cursor.getColumnIndexOrThrow("control");
      final int _cursorIndexOfReliability = _cursor.getColumnIndexOrThrow("reliability");
      final int _cursorIndexOfComfort = _cursor.getColumnIndexOrThrow("comfort");
      final int _cursorIndexOfMass = _cursor.getColumnIndexOrThrow("mass");
      final int _cursorIndexOfVehicleTypeSpeedMultiplier = _cursor.getColumnIndexOrThrow("vehicleTypeSpeedMultiplier");
      final int _cursorIndexOfTyre = _cursor.getColumnIndexOrThrow("tyre");
      final int _cursorIndexOfMedicine = _cursor.getColumnIndexOrThrow("medicine");
      final int _cursorIndexOfEnergyDrink = _cursor.getColumnIndexOrThrow("energyDrink");
      final int _cursorIndexOfReserveFuel = _cursor.getColumnIndexOrThrow("reserveFuel");
      final int _cursorIndexOfTowRope = _cursor.getColumnIndexOrThrow("towRope");
      final int _cursorIndexOfFireExtinguisher = _cursor.getColumnIndexOrThrow("fireExtinguisher");
      final int _cursorIndexOfBodywork = _cursor.getColumnIndexOrThrow("bodywork");
      final int _cursorIndexOfBrake = _cursor.getColumnIndexOrThrow("brake");
      final int _cursorIndexOfClutch = _cursor.getColumnIndexOrThrow("clutch");
      final int _cursorIndexOfCoolingSystem = _cursor.getColumnIndexOrThrow("coolingSystem");
      final int _cursorIndexOfElectronics = _cursor.getColumnIndexOrThrow("electronics");
      final int _cursorIndexOfEngine = _cursor.getColumnIndexOrThrow("engine");
      final int _cursorIndexOfExhaustSystem = _cursor.getColumnIndexOrThrow("exhaustSystem");
      final int _cursorIndexOfGearbox = _cursor.getColumnIndexOrThrow("gearbox");
      final int _cursorIndexOfHeadlights = _cursor.getColumnIndexOrThrow("headlights");
      final int _cursorIndexOfSteering = _cursor.getColumnIndexOrThrow("steering");
      final int _cursorIndexOfSuspension = _cursor.getColumnIndexOrThrow("suspension");
      final int _cursorIndexOfTyres = _cursor.getColumnIndexOrThrow("tyres");
      final int _cursorIndexOfFuelLevel = _cursor.getColumnIndexOrThrow("fuelLevel");
      final int _cursorIndexOfWaterInEngine = _cursor.getColumnIndexOrThrow("waterInEngine");
      final int _cursorIndexOfCaughtFire = _cursor.getColumnIndexOrThrow("caughtFire");
      final int _cursorIndexOfPuncture = _cursor.getColumnIndexOrThrow("puncture");
      final Driver _result;
      // moveToFirst returns false when the cursor is empty, which is the "no match" case that
      // leads to a null result.
      if(_cursor.moveToFirst()) {
        final Vehicle _tmpVehicle;
        // The embedded-object rule matches the list queries: Vehicle is null only if all 14 of its
        // columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfVehicleType) && _cursor.isNull(_cursorIndexOfPower) && _cursor.isNull(_cursorIndexOfConsumption) && _cursor.isNull(_cursorIndexOfControl) && _cursor.isNull(_cursorIndexOfReliability) && _cursor.isNull(_cursorIndexOfComfort) && _cursor.isNull(_cursorIndexOfMass) && _cursor.isNull(_cursorIndexOfVehicleTypeSpeedMultiplier) && _cursor.isNull(_cursorIndexOfTyre) && _cursor.isNull(_cursorIndexOfMedicine) && _cursor.isNull(_cursorIndexOfEnergyDrink) && _cursor.isNull(_cursorIndexOfReserveFuel) && _cursor.isNull(_cursorIndexOfTowRope) && _cursor.isNull(_cursorIndexOfFireExtinguisher))) {
          _tmpVehicle = new Vehicle();
          _tmpVehicle.setVehicleType(_cursor.getString(_cursorIndexOfVehicleType));
          _tmpVehicle.setPower(_cursor.getInt(_cursorIndexOfPower));
          _tmpVehicle.setConsumption(_cursor.getInt(_cursorIndexOfConsumption));
          _tmpVehicle.setControl(_cursor.getInt(_cursorIndexOfControl));
          _tmpVehicle.setReliability(_cursor.getInt(_cursorIndexOfReliability));
          _tmpVehicle.setComfort(_cursor.getInt(_cursorIndexOfComfort));
          _tmpVehicle.setMass(_cursor.getInt(_cursorIndexOfMass));
          _tmpVehicle.setVehicleTypeSpeedMultiplier(_cursor.getDouble(_cursorIndexOfVehicleTypeSpeedMultiplier));
          _tmpVehicle.setTyre(_cursor.getInt(_cursorIndexOfTyre));
          _tmpVehicle.setMedicine(_cursor.getInt(_cursorIndexOfMedicine));
          _tmpVehicle.setEnergyDrink(_cursor.getInt(_cursorIndexOfEnergyDrink));
          _tmpVehicle.setReserveFuel(_cursor.getInt(_cursorIndexOfReserveFuel));
          _tmpVehicle.setTowRope(_cursor.getInt(_cursorIndexOfTowRope));
          _tmpVehicle.setFireExtinguisher(_cursor.getInt(_cursorIndexOfFireExtinguisher));
        } else {
          _tmpVehicle = null;
        }
        final VehicleParts _tmpVehicleParts;
        // VehicleParts is likewise null only when all 16 of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfBodywork) && _cursor.isNull(_cursorIndexOfBrake) && _cursor.isNull(_cursorIndexOfClutch) && _cursor.isNull(_cursorIndexOfCoolingSystem) && _cursor.isNull(_cursorIndexOfElectronics) && _cursor.isNull(_cursorIndexOfEngine) && _cursor.isNull(_cursorIndexOfExhaustSystem) && _cursor.isNull(_cursorIndexOfGearbox) && _cursor.isNull(_cursorIndexOfHeadlights) && _cursor.isNull(_cursorIndexOfSteering) && _cursor.isNull(_cursorIndexOfSuspension) && _cursor.isNull(_cursorIndexOfTyres) && _cursor.isNull(_cursorIndexOfFuelLevel) && _cursor.isNull(_cursorIndexOfWaterInEngine) && _cursor.isNull(_cursorIndexOfCaughtFire) && _cursor.isNull(_cursorIndexOfPuncture))) {
          _tmpVehicleParts = new VehicleParts();
          _tmpVehicleParts.setBodywork(_cursor.getDouble(_cursorIndexOfBodywork));
          _tmpVehicleParts.setBrake(_cursor.getDouble(_cursorIndexOfBrake));
          _tmpVehicleParts.setClutch(_cursor.getDouble(_cursorIndexOfClutch));
          _tmpVehicleParts.setCoolingSystem(_cursor.getDouble(_cursorIndexOfCoolingSystem));
          _tmpVehicleParts.setElectronics(_cursor.getDouble(_cursorIndexOfElectronics));
          _tmpVehicleParts.setEngine(_cursor.getDouble(_cursorIndexOfEngine));
          _tmpVehicleParts.setExhaustSystem(_cursor.getDouble(_cursorIndexOfExhaustSystem));
          _tmpVehicleParts.setGearbox(_cursor.getDouble(_cursorIndexOfGearbox));
          _tmpVehicleParts.setHeadlights(_cursor.getDouble(_cursorIndexOfHeadlights));
          _tmpVehicleParts.setSteering(_cursor.getDouble(_cursorIndexOfSteering));
          _tmpVehicleParts.setSuspension(_cursor.getDouble(_cursorIndexOfSuspension));
          _tmpVehicleParts.setTyres(_cursor.getDouble(_cursorIndexOfTyres));
          _tmpVehicleParts.setFuelLevel(_cursor.getDouble(_cursorIndexOfFuelLevel));
          _tmpVehicleParts.setWaterInEngine(_cursor.getInt(_cursorIndexOfWaterInEngine));
          _tmpVehicleParts.setCaughtFire(_cursor.getInt(_cursorIndexOfCaughtFire));
          _tmpVehicleParts.setPuncture(_cursor.getDouble(_cursorIndexOfPuncture));
        } else {
          _tmpVehicleParts = null;
        }
        // Only the single matched row is mapped; LIMIT 1 means the cursor never holds more than
        // one row.
        _result = new Driver();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setFitness(_cursor.getInt(_cursorIndexOfFitness));
        _result.setDriverReliability(_cursor.getInt(_cursorIndexOfDriverReliability));
        _result.setCollaboration(_cursor.getInt(_cursorIndexOfCollaboration));
        _result.setDrivingSkills(_cursor.getInt(_cursorIndexOfDrivingSkills));
        _result.setComposure(_cursor.getInt(_cursorIndexOfComposure));
        _result.setHelpfulness(_cursor.getDouble(_cursorIndexOfHelpfulness));
        _result.setPhysicalState(_cursor.getDouble(_cursorIndexOfPhysicalState));
        _result.setInjury(_cursor.getInt(_cursorIndexOfInjury));
        _result.setSick(_cursor.getInt(_cursorIndexOfSick));
        _result.setVenture(_cursor.getDouble(_cursorIndexOfVenture));
        _result.setStageElapsedSeconds(_cursor.getInt(_cursorIndexOfStageElapsedSeconds));
        _result.setRaceElapsedSeconds(_cursor.getInt(_cursorIndexOfRaceElapsedSeconds));
        _result.raceId = _cursor.getInt(_cursorIndexOfRaceId);
        _result.setVehicle(_tmpVehicle);
        _result.setVehicleParts(_tmpVehicleParts);
      } else {
        // No row matched, so callers must handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including the null result and
      // any exception during mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
