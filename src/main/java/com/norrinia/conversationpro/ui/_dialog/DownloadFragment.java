/*
 * A blocking dialog that downloads audio for one category and shows a loading GIF and an "index /
 * total" counter. onCreate creates an AudioDownloader, registers itself as its listener and starts
 * checkAndDownload, so category must be set before the dialog is first shown. Progress is posted
 * to the UI thread, and completion is passed on to the listener field without closing the dialog.
 */
package com.norrinia.conversationpro.ui._dialog;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.util.AudioDownloader;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.data.model.Category;
import com.norrinia.conversationpro.ui.base.BaseActivity;

public class DownloadFragment extends AppCompatDialog implements AudioDownloader.DownloadListener {
    public BaseActivity activity;
    public AudioDownloader downloader;
    public Category category;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;
    /**
     * Only completion is forwarded to it, never progress; when it is null, completion is dropped.
     */
    public AudioDownloader.DownloadListener listener;
    @BindView(R.id.progress)
    public TextView progress;

    public DownloadFragment(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete(final Category category) {
        if (this.listener != null) {
            this.listener.onDownloadComplete(category);
        }
    }

    @Override
    public void onProgress(int index, final long total) {
        // Posted with runOnUiThread so the downloader may report from a worker thread; index 3 of
        // total 10 shows "3 / 10".
        this.activity.runOnUiThread(() -> DownloadFragment.this.progress.setText(index + " / " + total));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloading);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and outside taps cannot close it; it stays until something calls dismiss.
        setCancelable(false);
        Glide.with(this.activity).asGif().load(R.drawable.loading).into(this.imgLoading);
        this.downloader = new AudioDownloader(getContext());
        this.downloader.listener = this;
        this.downloader.checkAndDownload(this.category, this);
    }
}
