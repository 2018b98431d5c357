package com.dortefen.zpb.storemrg.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.TestIsolation;
import com.dortefen.client.framework.docker.FrameworkDocker;
import com.dortefen.zpb.storemrg.Interface.IZPBStoreProxy;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.ZPBStoreMrg;
import com.dortefen.zpb.storemrg.net.model.ZpNetDelegate;
import com.dortefen.zpb.storemrg.net.model.ZpReqCmd;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Jobs 29, 43: a store picture picked from the phone's gallery goes to the store album's upload. */
@RunWith(RobolectricTestRunner.class)
public class JobStoreImgUploadTest {
    /** The phone's gallery: the pictures' rows of the media store, no thumbnails. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because the provider instance is created by Robolectric. Tests fill it before
         * opening screens, and tearDown clears it.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Rows hold an id counted from 1, then the path. The query must therefore ask for
            // exactly two columns in that order, since MatrixCursor rejects rows of another
            // length.
            MatrixCursor cursor = new MatrixCursor(columns);
            // Any other uri, thumbnails included, gets an empty cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < paths.size(); i++) {
                    cursor.addRow(new Object[]{i + 1, paths.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MockWebServer server;
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        FrameworkDocker.ensureInit();
        FrameworkDocker.withoutNativeCipher();
        server = new MockWebServer();
        // Port 0 picks a free loopback port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the gallery and camera paths do not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Registered under the media store's authority, so media queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app);
        }
        // The host hands the module its store server; the picture server's authorization
        // (request 18) goes to a fixed host, so the host gives none and the upload stays here.
        ZPBStoreMrg.getInstance().init(new IZPBStoreProxy() {
            @Override
            public void locationHookSwitch(boolean onOff) {
            }

            @Override
            public void showTip(String msg) {
            }

            @Override
            public String getUserId() {
                return "1";
            }

            @Override
            public List<ZpNetDelegate> replaceUrl() {
                ZpReqCmd base = new ZpReqCmd();
                // The trailing slash is dropped because request paths begin with "/".
                base.reqUrl = server.url("").toString().replaceAll("/$", "");
                base.reqMethod = "POST";
                base.reqParam = new HashMap<>();
                return Arrays.asList(new ZpNetDelegate(0, base), new ZpNetDelegate(18, null));
            }

            @Override
            public void openH5(Activity activity, String title, String url) {
            }
        }, app);
    }

    @After
    public void tearDown() throws Exception {
        TestIsolation.settle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The static list would otherwise leak into the next test.
        Gallery.paths.clear();
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private File picture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // A 60x40 solid-colour bitmap compressed to JPEG gives a non-empty file, unlike empty.jpg.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aPickedStorePictureGoesToTheUploadAndEmptyFilesDoNot() throws Exception {
        File shop = picture("shop.jpg");
        File empty = new File(app.getCacheDir(), "empty.jpg");
        assertTrue(empty.createNewFile());
        // The empty file is listed first. After it is filtered out, shop is the gallery's only
        // row, at position 0.
        Gallery.paths.addAll(Arrays.asList(empty.getPath(), shop.getPath()));
        // Store info with one ambience picture already on the server, plus two empty slots.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"storeImages\":{\"title\":\"Photos\",\"images\":["
                + "{\"type\":1,\"name\":\"Door\",\"size\":0},"
                + "{\"type\":2,\"name\":\"Ambience\",\"size\":1,\"storeImageList\":[\"/p/old.jpg\"]},"
                + "{\"type\":3,\"name\":\"Dorm\",\"size\":0}]}}}"));

        // the store edit page's ambience slot opens its album editor
        Intent edit = new Intent(app, JobStoreEditActivity.class).putExtra("storeId", 42L);
        JobStoreEditActivity editPage = open(JobStoreEditActivity.class, edit);
        // "Ambience(1)" is the slot's name with its size, and it shows once the info has loaded.
        idleUntil(() -> "Ambience(1)".contentEquals(((TextView) editPage.findViewById(R.id.tv_ambience_store)).getText()));
        editPage.findViewById(R.id.layout_ambience_store).performClick();
        Intent album = shadowOf(editPage).getNextStartedActivity();
        assertEquals(JobStoreImgUploadActivity.class.getName(), album.getComponent().getClassName());
        JobStoreImgUploadActivity upload = open(JobStoreImgUploadActivity.class, album);
        RecyclerView grid = upload.findViewById(R.id.cmmp_img_rv);
        // 2 items: the picture already on the server and the add tile.
        assertEquals(2, grid.getAdapter().getItemCount());

        // the add tile, the sheet's album: the gallery may give the 8 pictures left of 9
        RecyclerView.ViewHolder add = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(1));
        grid.getAdapter().bindViewHolder(add, 1);
        add.itemView.findViewById(R.id.img_up_item_tag_view).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.pic_actionsheet_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(JobStorePicSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(8, pick.getIntExtra("SIZE", 0));

        // the gallery lists the pictures that hold something; one is picked and handed back
        JobStorePicSelectActivity gallery = open(JobStorePicSelectActivity.class, pick);
        GridView pictures = gallery.findViewById(R.id.select_picture_grid_view);
        // A single row: the zero-length file is left out.
        idleUntil(() -> pictures.getAdapter().getCount() == 1);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.select_picture_grid_item_normal).performClick();
        // Picked count over the limit of 8.
        assertEquals("完成(1/8)", ((TextView) gallery.findViewById(R.id.complete)).getText().toString());
        gallery.findViewById(R.id.complete).performClick();
        assertTrue(gallery.isFinishing());
        Intent picked = shadowOf(gallery).getResultIntent();
        assertEquals(Arrays.asList(shop.getPath()), picked.getStringArrayListExtra("dataList"));

        // a picture gone from the phone before it comes back is dropped
        assertTrue(shop.length() > 0);
        // gone.jpg is never created, so it stands for a picture deleted before the result comes
        // back.
        ArrayList<String> back = new ArrayList<>(Arrays.asList(shop.getPath(), new File(app.getCacheDir(), "gone.jpg").getPath()));
        // The gallery's result code is kept, but its list is replaced with one that includes the
        // missing file.
        shadowOf(upload).receiveResult(pick, shadowOf(gallery).getResultCode(), new Intent().putStringArrayListExtra("dataList", back));
        // 3 items: old picture, shop and the add tile. The missing file was dropped.
        assertEquals(3, grid.getAdapter().getItemCount());

        // the upload sends the one new picture, the one already on the server stays as it is
        ((JobStoreHeadBar) upload.findViewById(R.id.compHeader)).getRightButton().performClick();
        idleUntil(() -> uploading() != null);
        // 0 of 1: only the new picture is to be sent, and none has gone yet.
        assertEquals("0/1", ((TextView) uploading().findViewById(R.id.tips)).getText().toString());
    }

    /**
     * The latest dialog, but only while showing and only if it is the upload progress (it has
     * tips). Otherwise null.
     */
    private static Dialog uploading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tips) != null ? dialog : null;
    }
}
