/*
 * Robolectric tests that check the app's compiled resources against the manifest, the generated R
 * class, fixed literal values, the splash theme and loadable assets. Every test shares one
 * Application and its Resources, held as fields, so the tests need no particular order.
 */
package com.welleren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
    // Every static int in each nested R class must resolve to that type, and to an entry name
    // matching the field once dots become underscores, as Theme.App.SplashScreen becomes
    // Theme_App_SplashScreen.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesReadBackAsWritten() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // The expected value is alpha ff over RGB 023c69; as a Java int it is negative, which matches
    // the signed int getColor returns.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
  }

  @Test
  public void splashThemeResolvesItsColours() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedValue value = new TypedValue();
    // Passing true follows references, so value.data holds the final colour rather than a resource
    // id; the second lookup overwrites the same value.
    theme.resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(res.getColor(R.color.colorPrimary, null), value.data);
    theme.resolveAttribute(android.R.attr.windowSplashScreenBackground, value, true);
    assertEquals(res.getColor(R.color.splashscreen_background, null), value.data);
  }

  @Test
  public void imagesAndRawFilesLoad() throws Exception {
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher, null));
    // Closing the stream through try-with-resources keeps the test from leaking it; only opening
    // is checked.
    try (InputStream raw = res.openRawResource(R.raw.keep)) {
      assertNotNull(raw);
    }
  }
}
