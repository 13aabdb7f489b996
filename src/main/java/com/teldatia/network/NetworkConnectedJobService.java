package com.teldatia.network;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.teldatia.db.BaseModel;
import com.teldatia.logs.SaveToServerTask;
import com.teldatia.misc.Application;

/**
 * Runs when a network connection is available after Application scheduled it (job id 0), and
 * uploads the logs that were saved locally while offline.
 */
public class NetworkConnectedJobService extends JobService {

    /**
     * The model types SaveToServerTask has an upload endpoint for.
     */
    private static final BaseModel.ModelType[] UPLOADED_TYPES = {
            BaseModel.ModelType.TRIGGERED_LOG,
            BaseModel.ModelType.USED_SUBSTANCE_LOG,
            BaseModel.ModelType.FEELING_LOG,
            BaseModel.ModelType.ISOLATED_THOUGHTS,
            BaseModel.ModelType.ANGER_LOG,
            BaseModel.ModelType.WATER_LOG,
            BaseModel.ModelType.PLACES_TO_AVOID_REGION_EVENT,
    };

    /**
     * Uploads every unsaved local log on a background thread; the listener hears when the pass
     * ends or needs another run.
     */
    public static void saveToServer(Application app, SaveToServerTask.onTaskCompleteListener listener) {
        new SaveToServerTask(app, listener).execute(UPLOADED_TYPES);
    }

    /**
     * Keeps the job running until the upload pass ends. Items still unsaved then wait for the next
     * schedule, which the task asks for through Application.updateNetworkListenState.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        final Application app = (Application) getApplication();
        saveToServer(app, new SaveToServerTask.onTaskCompleteListener() {
            @Override
            public void needsRerun() {
                saveToServer(app, this);
            }

            @Override
            public void taskCompleted() {
                jobFinished(params, false);
            }
        });
        return true;
    }

    /**
     * Stopped before the pass ended, e.g. when the connection dropped: run again later.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
