/*
 * Checks how ProjectConfig turns its environment flags into the login server, the IM app id and
 * hot-update URLs, and where the project root lies. resetConfig is shared with AppActivityTest's
 * tear-down.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import com.IM.TencentIM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectConfigTest {

    /** Puts the flags back to their defaults and the URLs with them, as at class load. */
    static void resetConfig() {
        ProjectConfig.isProduct = true;
        ProjectConfig.isQa = ProjectConfig.isDev2 = ProjectConfig.isDev3 = ProjectConfig.isGray = false;
        ProjectConfig.use_test_hot = false;
        ProjectConfig.HOT_URL = "";
        ProjectConfig.setProjectName("");
        ProjectConfig.refreshServerURL();
    }

    @After
    public void tearDown() {
        resetConfig();
    }

    @Test
    public void productOverridesEnvironmentsAndHotUrlsOverrideBoth() {
        // With isProduct still true, the qa choice is expected to be ignored, and the online
        // server and its app id come back.
        ProjectConfig.refreshConfig("qa", false);
        assertEquals("https://online.game.example:23000/qk/yy/", ProjectConfig.LOGIN_SERVER);
        assertEquals(1400000001, TencentIM.APP_ID);

        ProjectConfig.isProduct = false;
        ProjectConfig.refreshConfig("dev2", true);
        assertEquals("http://dev2.game.example:23001/qk/yy/", ProjectConfig.LOGIN_SERVER);
        assertEquals(1400000002, TencentIM.APP_ID);
        assertEquals("http://local-test.game.example:5000/test_app", ProjectConfig.getNextHotupdateUrl());
        assertEquals("https://hotupdate.game.example:17800/200068/version", ProjectConfig.HOTUPDATE_URL_2);

        // A non-empty HOT_URL is expected to replace both hot-update URLs, but only once
        // refreshServerURL recomputes them.
        ProjectConfig.HOT_URL = "http://hot.game.example/version";
        ProjectConfig.refreshServerURL();
        assertEquals(ProjectConfig.HOT_URL, ProjectConfig.getNextHotupdateUrl());
        assertEquals(ProjectConfig.HOT_URL, ProjectConfig.HOTUPDATE_URL_2);
    }

    @Test
    public void projectRootIsEmptyWithoutANameAndUnderFilesDirWithOne() {
        assertEquals("", ProjectConfig.getProjectRoot());
        // An empty name gives an empty root; a name gives filesDir plus the name and a trailing
        // slash.
        ProjectConfig.setProjectName("game");
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/game/",
                ProjectConfig.getProjectRoot());
    }
}
