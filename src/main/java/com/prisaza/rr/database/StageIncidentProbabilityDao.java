/*
 * Declares the read, insert, update and delete operations for StageIncidentProbability records,
 * with lookups by record id or by stage id.
 */
package com.prisaza.rr.database;

import java.util.List;

public interface StageIncidentProbabilityDao {
    List<StageIncidentProbability> getAll();

    List<StageIncidentProbability> getIncidentsByStageId(int stageId);

    StageIncidentProbability getStageIncidentProbabilityById(int id);

    void insertAll(StageIncidentProbability... stageIncidentProbabilityList);

    void updateStageIncidentProbability(StageIncidentProbability... stageIncidentProbabilities);

    void delete(StageIncidentProbability stageIncidentProbability);

    void deleteAll();
}
