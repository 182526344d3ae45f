/*
 * Scans barcodes from the camera preview or from a picked image, then routes the decoded text. The
 * camera starts once the preview surface exists: onResume starts it directly when previewCreated
 * is set, otherwise surfaceCreated does, and startCamera creates the ScanHandler that onPause
 * quits. Camera hits arrive at handleDecode and picked images at onActivityResult. Both feed
 * handleResult, which checks the host and then shows a dialog or posts a launcher or request on
 * the EventBus. Replies come back through listeners registered here, and dialog buttons act on the
 * shared pendingEvent, loan and ent code fields.
 */
package com.braviren.client.yidai.zxing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.braviren.client.yidai.R;
import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.AppConfig;
import com.braviren.client.yidai.account.LoginManager;
import com.braviren.client.yidai.base.BaseActivity;
import com.braviren.client.yidai.environment.EnvironmentProvider;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.intents.ActivityLauncher;
import com.braviren.client.yidai.intents.BindContentLauncher;
import com.braviren.client.yidai.intents.InviteCodeLauncher;
import com.braviren.client.yidai.intents.UrlTitleLauncher;
import com.braviren.client.yidai.request.BindEntCodeResponse;
import com.braviren.client.yidai.request.EntBindingRequest;
import com.braviren.client.yidai.request.EntBindingResponse;
import com.braviren.client.yidai.request.LoanStatusRequest;
import com.braviren.client.yidai.request.LoanStatusResponse;
import com.braviren.client.yidai.security.AppInfoUtil;
import com.braviren.client.yidai.zxing.camera.CameraController;
import com.braviren.client.yidai.zxing.decoding.ActivityTimer;
import com.braviren.client.yidai.zxing.decoding.BitmapSource;
import com.braviren.client.yidai.zxing.decoding.DecodeFormats;
import com.braviren.client.yidai.zxing.decoding.ScanHandler;
import com.braviren.client.yidai.zxing.view.ViewfinderView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class ZxingActivity extends BaseActivity<ZxingViewHolder> implements SurfaceHolder.Callback,
        View.OnClickListener {
    private static final String TAG = ZxingActivity.class.getSimpleName();
    /**
     * Passed to setVolume for both channels, whose scale runs from 0 to 1, so the beep plays at a
     * tenth of the music stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Length in milliseconds of the vibration on each call of handleDecode.
     */
    private static final long VIBRATE_MS = 200L;
    /**
     * Request code for the image picker started from the album button; onActivityResult only
     * handles results carrying it.
     */
    private static int PICK_IMAGE_REQUEST = 1;

    /**
     * Created by startCamera only while null, and quit and cleared in onPause, so each resume gets
     * a new one. It is package-visible so that ZxingResultDialogListener can restart the preview.
     */
    ScanHandler decodeHandler;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to tell whether the
     * surface already exists and the camera can start at once.
     */
    private boolean previewCreated;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private ActivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * Recomputed on each resume: false unless the ringer is in normal mode, so silent and vibrate
     * modes get no beep.
     */
    private boolean playBeep;
    private boolean vibrate;
    private static final EventHandler<ActivityLauncher> openListener = new OpenZxingListener();

    /**
     * Launcher waiting on a confirm dialog; it is posted once and set back to null by onOKClicked
     * or ZxingResultDialogListener.
     */
    ActivityLauncher pendingEvent = null;

    private static final int DIALOG_CODE_ENT = 13;
    private static final int DIALOG_CODE_LOAN = 14;
    private static final int DIALOG_CODE_BIND = 15;

    /**
     * Image decoded from the picker; recycled before the next pick and in onDestroy to free its
     * pixels.
     */
    private Bitmap scannedBitmap = null;

    /**
     * Taken from a loan code's query and read by ZxingResultDialogListener to fill the result
     * extras.
     */
    String loanId = "";
    String codeId = "";
    String recommendCode = "";

    /**
     * Value of the entCode query parameter from the last scan; ZxingResultDialogListener sends it
     * in a BindEntCodeRequest.
     */
    String entCode = "";

    /**
     * Seeks the beep back to 0 after each play, so the next start plays it from the beginning.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new RewindOnCompletionListener(this);

    /**
     * Registered in onResume and unregistered in unRegistListener; it receives replies to the
     * LoanStatusRequest posted from handleResult.
     */
    private EventHandler<LoanStatusResponse> loanStatusListener = new ZxingTargetListener(this);

    /**
     * Registered only when a logged-in user scans an entCode link; bindEntCodeListener is
     * registered only when the bind dialog is confirmed, which is why it is package-visible.
     */
    private EventHandler<EntBindingResponse> entListener = new EntBindingListener(this);
    EventHandler<BindEntCodeResponse> bindEntCodeListener = new BindEntCodeListener(this);

    /**
     * CameraController.init must come before the getInstance calls in startCamera, onPause and
     * scaleBitmap; the preview itself starts later, from onResume or surfaceCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewHolder = new ZxingViewHolder(this);

        CameraController.init(getApplication());

        previewCreated = false;
        inactivityTimer = new ActivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getInstance().isRegistered(loanStatusListener)) {
            EventBus.getInstance().register(loanStatusListener);
        }
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived a pause, the camera restarts now; otherwise the callback added
        // below starts it in surfaceCreated.
        if (previewCreated) {
            startCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers are required for camera preview on early Android versions; later
            // versions set the type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only on the first resume with beeping on; later resumes reuse it.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the handler lets startCamera build a fresh one on the next resume, since it
        // only creates one while the field is null.
        if (decodeHandler != null) {
            decodeHandler.quit();
            decodeHandler = null;
        }
        CameraController.getInstance().stopPreview();
    }

    @Override
    protected void onDestroy() {
        // Releases the timer, player and bitmap, then drops the bus listeners before the base
        // class tears down.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        if (scannedBitmap != null) {
            scannedBitmap.recycle();
            scannedBitmap = null;
        }
        unRegistListener();
        super.onDestroy();
    }

    /**
     * Any failure while starting the preview shows an uncancelable alert with event id 1 and
     * returns before a ScanHandler is created, leaving getHandler returning null.
     */
    private void startCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraController.getInstance().startPreview(surfaceHolder);
        } catch (IOException ioe) {
            alertUnCancelableMsg("\u6444\u50cf\u5934\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e", 1);
            return;
        } catch (RuntimeException e) {
            alertUnCancelableMsg("\u6444\u50cf\u5934\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e", 1);
            return;
        } catch (Exception e) {
            alertUnCancelableMsg("\u6444\u50cf\u5934\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8bbe\u7f6e", 1);
            return;
        }
        if (decodeHandler == null) {
            decodeHandler = new ScanHandler(this, decodeFormats, characterSet);
        }
    }

    /**
     * Event id 1 is the id that startCamera passes with its camera-failure alert; confirming it
     * finishes the scanner with an OK result and an empty intent.
     */
    @Override
    public void onConfirm(int eventId) {
        if (eventId == 1) {
            Intent back = new Intent();
            finishActivityAndSetResultOK(back);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard means the camera starts only once per surface lifetime; surfaceDestroyed
        // clears the flag for the next surface.
        if (!previewCreated) {
            previewCreated = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        previewCreated = false;
    }

    public ViewfinderView getViewfinderView() {
        return mViewHolder.getViewfinder();
    }

    public Handler getHandler() {
        return decodeHandler;
    }

    public void drawViewfinder() {
        mViewHolder.getViewfinder().refresh();
    }

    /**
     * A valid barcode has been found, so give an indication of success and
     * show the results.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // The beep and vibration above happen before this check, so a null result still gets them
        // before the error dialog.
        if (rawResult != null) {
            handleResult(rawResult);
        } else {
            showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                    AppInfoUtil.getStringResource(R.string.zxing_error_msg));
        }

    }

    private void initBeepSound() {
        // Skips when beeping is off or a player already exists; the resource descriptor is closed
        // once the data source holds it.
        if (playBeep && beepPlayer == null) {
            // Lets the hardware volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                        file.getLength());
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed setup leaves no player, so playBeepAndVibrate plays no sound but still
                // vibrates.
                beepPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    public static final void register() {
        EventBus.getInstance().register(openListener);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(View view) {
        // The bar's back button just finishes; the album button opens an image picker.
        if (view == mViewHolder.getBackButton()) {
            finish();
        } else if (view == mViewHolder.getAlbumButton()) {
            // Recycles the previous pick before a new one replaces the field.
            if (scannedBitmap != null) {
                scannedBitmap.recycle();
                scannedBitmap = null;
            }
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Below API 19 the picker uses ACTION_GET_CONTENT; from 19 on it uses the document
            // picker ACTION_OPEN_DOCUMENT. Both are limited to openable images.
            if (Build.VERSION.SDK_INT < 19) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && data != null) {
            Uri uri = data.getData();
            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(uri);
                // The picked image is decoded whole and kept in scannedBitmap for later recycling;
                // a null decode result or any exception ends in the error dialog.
                scannedBitmap = BitmapFactory.decodeStream(is);
                Result rawResult = decodeBitmap(scannedBitmap);
                if (rawResult != null) {
                    handleResult(rawResult);
                } else {
                    showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                            AppInfoUtil.getStringResource(R.string.zxing_error_msg));
                }
            } catch (Exception e) {
                showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                        AppInfoUtil.getStringResource(R.string.zxing_error_msg));
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, and a failing close is ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Decodes a still image with a fresh MultiFormatReader over a HybridBinarizer; returns null
     * when no code is found or decoding throws.
     */
    public Result decodeBitmap(Bitmap bitmap) {
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<>();
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_FORMATS);
            decodeFormats.addAll(DecodeFormats.OTHER_FORMATS);
        }
        // The hints allow the 1D, QR and other format groups, and read text as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader.setHints(hints);

        Result result = null;
        try {
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapSource(bitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shrinks a bitmap to fit the camera framing rectangle, keeping its aspect ratio and never
     * enlarging it. For a 1200x600 image and a 600x400 frame, the ratios are 0.5 and 0.67; the
     * smaller, 0.5, wins, and the result is 600x300. An image already inside the frame gets scale
     * 1.
     */
    public Bitmap scaleBitmap(Bitmap source) {
        Rect rect = CameraController.getInstance().getFramingRect();
        int frameWidth = rect.width();
        int frameHeight = rect.height();
        int bWidth = source.getWidth();
        int bHeight = source.getHeight();
        int useWidth = bWidth > frameWidth ? frameWidth : bWidth;
        int useHeight = bHeight > frameHeight ? frameHeight : bHeight;
        float width = (float) useWidth / (float) bWidth;
        float height = (float) useHeight / (float) bHeight;
        Matrix matrix = new Matrix();
        float scale = Math.min(width, height);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, bWidth, bHeight, matrix, false);
    }

    // Routes the scanned text by the query parameters it carries.
    private void handleResult(Result rawResult) {
        // A null or empty stripped text goes straight to the error dialog.
        String resultString = AppInfoUtil.stripFragment(rawResult.getText());
        if (resultString == null || resultString.length() == 0) {
            showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                    AppInfoUtil.getStringResource(R.string.zxing_error_msg));
        } else {
            AppConfig.log("---------ZxingActivity--------getUrlKeyword():" + EnvironmentProvider.get().getUrlKeyword() + ",txt:" + resultString);
            // The host must equal the environment keyword or be a subdomain of it. With keyword
            // example.com, m.example.com passes, but badexample.com and text with no host go to
            // the link dialog.
            String scannedHost = Uri.parse(resultString).getHost();
            String keyword = EnvironmentProvider.get().getUrlKeyword();
            if (scannedHost == null || !(scannedHost.equals(keyword) || scannedHost.endsWith("." + keyword))) {
                showLinkDialog(resultString);
            } else {
                // contains matches anywhere in the text; when entCode is empty or missing, the
                // code falls through to the recommended and loanId checks.
                if (resultString.contains("entCode")) {
                    Map<String, String> params = AppInfoUtil.parseQuery(resultString);
                    String inviteCode = params.get("recommended");
                    entCode = params.get("entCode");
                    if (!AppInfoUtil.isEmptyOrNull(entCode)) {
                        // Logged-in users bind the code through an EntBindingRequest whose reply
                        // reaches entListener. Others get an InviteCodeLauncher carrying the
                        // recommended and entCode values, and the scanner closes.
                        if (AccountSession.isInitialized()) {
                            EventBus.getInstance().register(entListener);
                            EventBus.getInstance().post(new EntBindingRequest(entCode, LoginManager.getInstance().loadToken()));
                        } else {
                            EventBus.getInstance().post(new InviteCodeLauncher(this, inviteCode, entCode));
                            finishActivityAndNotSetResult();
                        }
                        return;
                    }
                }
                if (resultString.contains("recommended")) {
                    Map<String, String> param = AppInfoUtil.parseQuery(resultString);
                    String inviteCode = param.get("recommended");
                    // An empty invite value is an error, and a logged-in user gets the
                    // already-logged-in message instead of the launcher.
                    if (AppInfoUtil.isEmptyOrNull(inviteCode)) {
                        showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                                AppInfoUtil.getStringResource(R.string.zxing_error_msg));
                    } else {
                        if (AccountSession.isInitialized()) {
                            showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                                    AppInfoUtil.getStringResource(R.string.zxing_error_alreadylogined));
                        } else {
                            EventBus.getInstance().post(new InviteCodeLauncher(this, inviteCode));
                            finishActivityAndNotSetResult();
                        }
                    }
                } else if (resultString.contains("loanId")) {
                    try {
                        Map<String, String> param = AppInfoUtil.parseQuery(resultString);
                        String os = param.get("os");
                        // Only os values 0 or 1 take the loan path; any other value, or a missing
                        // one, opens the text as a web page.
                        if (os == null || os.length() == 0 || !("0".equals(os) || "1".equals(os))) {
                            EventBus.getInstance().post(new UrlTitleLauncher(this, resultString));
                        } else {
                            loanId = param.get("loanId");
                            codeId = param.get("codeId");
                            recommendCode = param.get("recommendCode");
                            // Without a loanId there is nothing to query. Otherwise the progress
                            // view shows, and the request carries the tag that ZxingTargetListener
                            // filters on.
                            if (loanId == null || loanId.length() == 0) {
                                showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                                        AppInfoUtil.getStringResource(R.string.zxing_error_msg));
                            } else {
                                mViewHolder.getProgressView().setVisibility(View.VISIBLE);
                                EventBus.getInstance().post(new LoanStatusRequest(loanId, LoginManager.getInstance().loadToken(), "ZxingActivity"));
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while parsing the loan query also falls back to opening the
                        // text as a web page.
                        EventBus.getInstance().post(new UrlTitleLauncher(this, resultString));
                    }
                } else {
                    // Text with none of the known parameters opens as a web page through
                    // UrlTitleLauncher, the type that OpenWebActivityListener.onEvent accepts.
                    EventBus.getInstance().post(new UrlTitleLauncher(this, resultString));
                }
            }
        }
    }

    /**
     * Back and outside touches cannot close this dialog, so the user must press one of its two
     * buttons, handled by ErrorRetryListener and ErrorExitListener.
     */
    void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(
                AppInfoUtil.getStringResource(R.string.zxing_error_btn1),
                new ErrorRetryListener(this));
        builder.setNegativeButton(
                AppInfoUtil.getStringResource(R.string.zxing_error_btn2),
                new ErrorExitListener(this));
        builder.show();
    }


    /**
     * Shows text whose host is not the configured one; LinkOpenListener receives the text for the
     * confirm button, and LinkCancelListener handles cancel.
     */
    private void showLinkDialog(String resultString) {
        String msg = "";
        // Only URL-like text gets the extra leading line; other text is shown alone.
        if (isUrl(resultString)) {
            msg = "\u662f\u5426\u6253\u5f00\u94fe\u63a5\n";
        }
        msg += resultString;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("\u786e\u5b9a", new LinkOpenListener(this, resultString));
        builder.setNegativeButton("\u53d6\u6d88", new LinkCancelListener(this));
        builder.show();
    }

    /**
     * The eventType reaches ZxingResultDialogListener, which acts on 13, 14 or 15; okButtonText is
     * a string resource id, not text.
     */
    final void showConfirmDialog(String msg, int eventType, int okButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(
                AppInfoUtil.getStringResource(R.string.zxing_error_msg_title));
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(
                AppInfoUtil.getStringResource(okButtonText), new ZxingResultDialogListener(this, eventType));
        builder.setNegativeButton(
                AppInfoUtil.getStringResource(R.string.cancel), new ZxingCancelDialogListener(this));
        builder.show();
    }

    private boolean isUrl(String str) {
        return str.startsWith("http") || str.startsWith("www");
    }

    /**
     * Restarts the preview, then posts the pending launcher for the ENT or LOAN codes, clearing it
     * so that a second press posts nothing.
     */
    @Override
    public void onOKClicked(int eventId) {
        super.onOKClicked(eventId);
        decodeHandler.restartPreview();
        if (eventId == DIALOG_CODE_ENT && pendingEvent != null) {
            EventBus.getInstance().post(pendingEvent);
            pendingEvent = null;
        } else if (eventId == DIALOG_CODE_LOAN && pendingEvent != null) {
            EventBus.getInstance().post(pendingEvent);
            pendingEvent = null;
        }
    }

    /**
     * Reply to the BindEntCodeRequest sent from ZxingResultDialogListener. The loading view closes
     * first; a null reply shows the local_unknown string, success launches BindContentLauncher
     * with the code name, and failure shows the reply's message.
     */
    void handleResponse(BindEntCodeResponse response) {
        mViewHolder.dismissLoading();
        if (response == null) {
            alertCancelableMsg(R.string.local_unknown);
        } else {
            if (response.isSuccess()) {
                EventBus.getInstance().post(new BindContentLauncher(this, response.getCodeName()));
            } else {
                showErrorDialog(AppInfoUtil.getStringResource(R.string.zxing_error_msg_title),
                        response.getMessage());
            }
        }
    }

    /**
     * loanStatusListener is registered on every resume, so it is dropped unconditionally; the
     * other two are registered only on specific paths and are checked first.
     */
    @Override
    protected void unRegistListener() {
        super.unRegistListener();
        EventBus.getInstance().unregister(loanStatusListener);
        if (EventBus.getInstance().isRegistered(entListener)) {
            EventBus.getInstance().unregister(entListener);
        }
        if (EventBus.getInstance().isRegistered(bindEntCodeListener)) {
            EventBus.getInstance().unregister(bindEntCodeListener);
        }
    }

}
