/*
 * Stores analytics events through a DAO singleton, reads a batch back for upload, and deletes that
 * batch afterwards. getRDataEventList keeps the raw rows it read in queryEventData, and
 * deleteEvents removes exactly those rows by id. The expected order is query, then upload, then
 * delete; a delete before any query does nothing and returns true.
 */
package com.renlara.sdk.data.db;

import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.callback.ResultCallback;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.tools.RDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class RDataDBHelper {

    private static RDataDBHelper instance;
    private final RDataDao rDataDao = RDataDao.getInstance();
    /**
     * Rows from the latest query; replaced on each getRDataEventList call and read by
     * deleteEvents.
     */
    private List<QueryEventData> queryEventData;

    public static synchronized RDataDBHelper getInstance() {
        if (instance == null) {
            instance = new RDataDBHelper();
        }
        return instance;
    }

    private RDataDBHelper() {

    }

    public void insertEvent(RDataEvent event) {
        if (event == null) {
            RDataUtil.getLogger().error("insert error,no event");
            return;
        }
        RDataUtil.getLogger().debug("insert db start:" + event.getEventName());
        boolean insertResult = rDataDao.insertEvent(event.format());
        RDataUtil.getLogger().debug("insert db result:" + insertResult);
    }

    public List<RDataEvent> getRDataEventList(int uploadSizeLimit) {
        queryEventData = rDataDao.queryEventData(uploadSizeLimit);
        List<RDataEvent> rDataEvents = new ArrayList<>();
        for (QueryEventData data : queryEventData) {
            rDataEvents.add(data.format());
        }
        return rDataEvents;
    }

    public boolean deleteEvents() {
        if (queryEventData == null || queryEventData.isEmpty()) {
            return true;
        }
        List<QueryEventData> deleteDataEvents = new ArrayList<>(queryEventData);
        // Wait until every delete callback has completed
        final CountDownLatch latch = new CountDownLatch(deleteDataEvents.size());
        for (QueryEventData data : deleteDataEvents) {
            RDataUtil.getLogger().debug("deleteEvents start:" + data.getEventName());
            // Each callback counts down whether or not its delete succeeded. With three rows
            // queried, the latch starts at 3 and await returns after the third onComplete, and the
            // method returns true even if some deletes failed.
            rDataDao.deleteEvent(String.valueOf(data.getId()), new ResultCallback<Boolean>() {
                @Override
                public void onComplete(Result<Boolean> result) {
                    latch.countDown();
                }
            });
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            RDataUtil.getLogger().error("deleteEvents:" + e.getMessage());
            // An interrupted wait reports false, though deletes already started may still
            // complete.
            return false;
        }
        return true;
    }

    public void resetEventTable() {
        RDataUtil.getLogger().debug("resetEventTable()");
        rDataDao.resetEventTable();
    }
}
