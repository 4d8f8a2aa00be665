/*
 * Robolectric tests that load the app's packaged manifest and resources through the application
 * Context and check them. They cover the package name, label and icon, that the ad layouts inflate
 * into the expected view types, that the manifest's Play services meta-data matches the resource
 * values, that the file_paths XML has a paths root, and that every R constant resolves back to its
 * own name. Each test reads the shared context and res fields and does not depend on the others.
 */
package com.RalveTia.RSERacingFree;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.*;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets these two fields fresh from
     * Robolectric's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * With a null parent the returned view is the layout's root, which is why adControlsInflate
     * can check the paused layout's root type directly.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void appIdentityComesFromTheManifest() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals("com.RalveTia.RSERacingFree", context.getPackageName());
        assertEquals(res.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
    }

    @Test
    public void videoScreenHoldsItsViews() {
        View play = inflate(R.layout.unityads_view_video_play);
        assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
        LinearLayout countDown = play.findViewById(R.id.unityAdsVideoCountDown);
        // Counts only direct children, so nesting another view inside one of them leaves this at
        // three.
        assertEquals(3, countDown.getChildCount());
        for (int id : new int[] {R.id.unityAdsVideoSkipText, R.id.unityAdsVideoBufferingText,
                R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix}) {
            assertTrue(play.findViewById(id) instanceof TextView);
        }
        assertTrue(play.findViewById(R.id.unityAdsAudioToggleView) instanceof FrameLayout);
    }

    @Test
    public void adControlsInflate() {
        assertTrue(inflate(R.layout.unityads_button_pause).findViewById(R.id.unityAdsPauseButton) instanceof ImageButton);
        View toggle = inflate(R.layout.unityads_button_audio_toggle);
        assertTrue(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves) instanceof ImageView);
        assertTrue(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX) instanceof TextView);
        assertTrue(inflate(R.layout.unityads_view_video_paused) instanceof ImageView);
    }

    @Test
    public void playGamesAndAnalyticsAreConfigured() throws Exception {
        Bundle meta = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals(res.getString(R.string.app_id), meta.getString("com.google.android.gms.games.APP_ID"));
        assertEquals(res.getInteger(R.integer.google_play_services_version), meta.getInt("com.google.android.gms.version"));
        assertTrue(res.getBoolean(R.bool.ga_autoActivityTracking) && res.getBoolean(R.bool.ga_reportUncaughtExceptions));
    }

    @Test
    public void filePathsIsAPathsDocument() throws Exception {
        XmlResourceParser xml = res.getXml(R.xml.file_paths);
        // Skips the document-start event and anything else before the first start tag, leaving the
        // parser on the root element.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        assertEquals("paths", xml.getName());
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        int count = 0;
        // Each public nested class of R (such as string or id) holds int ids; a field like
        // string.app_name must resolve to "com.RalveTia.RSERacingFree:string/app_name".
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                String name = context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName();
                assertEquals(name, res.getResourceName(field.getInt(null)));
                count++;
            }
        }
        // Totals fields across all nested R classes, so adding or removing any resource changes
        // this number.
        assertEquals(51, count);
    }
}
