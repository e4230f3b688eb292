// Stand-in for Qupai's com.duanqu.qupai.android.app.QupaiServiceImpl: opens the recorder.
package com.duanqu.qupai.android.app;

import android.app.Activity;
import android.content.Intent;

import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.recorder.EditorCreateInfo;
import com.duanqu.qupai.recorder.RecordActivity;

/**
 * Starts RecordActivity for a result with the output paths, the thumbnail size and the duration
 * limits (ms) of its EditorCreateInfo.
 */
public class QupaiServiceImpl {
    private final EditorCreateInfo info;

    private QupaiServiceImpl(EditorCreateInfo info) {
        this.info = info;
    }

    public void showRecordPage(Activity activity, int requestCode) {
        VideoSessionCreateInfo session = info.getSessionCreateInfo();
        Intent intent = new Intent(activity, RecordActivity.class)
                .putExtra(RecordActivity.EXTRA_OUTPUT, info.getOutputVideoPath())
                .putExtra(RecordActivity.EXTRA_THUMBNAIL, info.getOutputThumbnailPath())
                .putExtra(RecordActivity.EXTRA_THUMBNAIL_WIDTH, info.getOutputThumbnailWidth())
                .putExtra(RecordActivity.EXTRA_THUMBNAIL_HEIGHT, info.getOutputThumbnailHeight());
        if (session != null) {
            intent.putExtra(RecordActivity.EXTRA_MIN_MS, (long) (session.getOutputDurationMin() * 1000))
                    .putExtra(RecordActivity.EXTRA_MAX_MS, (long) (session.getOutputDurationLimit() * 1000));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {
        private EditorCreateInfo info;

        public Builder setEditorCreateInfo(EditorCreateInfo info) {
            this.info = info;
            return this;
        }

        public QupaiServiceImpl build() {
            return new QupaiServiceImpl(info);
        }
    }
}
