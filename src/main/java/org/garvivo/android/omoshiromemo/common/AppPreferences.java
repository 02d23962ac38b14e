/*
 * Single shared store for all the app's saved settings, backed by one private SharedPreferences
 * file. init must run before any other call, since every read and write goes through the prefs
 * field it sets. Global settings use fixed keys, while per-memo settings append the memo id to a
 * base key so each memo gets its own entry. Each typed getter supplies the default returned when
 * its key was never written or has been removed, and each setter writes one key in its own edit.
 */
package org.garvivo.android.omoshiromemo.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * CommitPrefEdits is suppressed because each editor is finished in commitEditor rather than in the
 * method that opens it.
 */
@SuppressLint({"CommitPrefEdits", "NewApi"})
public class AppPreferences {
    // Created eagerly when the class loads; getInstance only hands back this one object.
    private static AppPreferences instance = new AppPreferences();

    // Null until init runs, so any read or write before then throws NullPointerException.
    private SharedPreferences prefs;
    private static String prefName = "PREF_GARVIVO";
    // True here, so writes take the apply path; the commit branch is reached only if this flag is
    // changed.
    private static boolean applyAsync = true;

    // 各キー
    public static final String PREF_KEY_NOTIFICATION = "notification";
    public static final String PREF_KEY_SOUND_ENABLE = "pref_key_sound_enable";
    public static final String PREF_KEY_VIBRATION = "pref_key_vibration";
    public static final String PREF_KEY_GACHA_NOTIFY = "pref_key_gacha_notification";
    public static final String PREF_KEY_IS_SHAREDED_APP = "pref_is_shareded_app";
    public static final String PREF_KEY_GAME_GACHA_STAR = "pref_game_gacha_star";
    public static final String PREF_KEY_IS_KISEKAE_BADGE = "pref_is_kisekae_badge";
    public static final String PREF_KEY_IS_FIRST_GAME_GACHA = "pref_is_first_game_gacha";
    public static final String PREF_KEY_MAIN_BACK = "pref_main_back";
    public static final String PREF_KEY_MAIN_MENU_BUTTON_BACK = "pref_main_menu_button_back";
    public static final String PREF_KEY_RECOVER_TIME_FOR_STAR = "pref_recover_time_for_star";
    public static final String PREF_KEY_LAST_SHOW_COMIC_NEW_DAY = "pref_last_show_comic_new_day";
    public static final String PREF_KEY_LAUNCH_NUM = "launch_num";
    public static final String PREF_KEY_LAST_LAUNCH_TIME = "pref_last_launch_time";
    public static final String PREF_KEY_LAST_REWARD_VIDEO_TIME = "pref_last_reward_videwo_time";
    public static final String PREF_KEY_CONTINUOUSLY_LOSE = "pref_continuously_lose";
    public static final String PREF_KEY_MEMO_STICKY = "pref_memo_sticky";
    public static final String PREF_KEY_MEMO_TEXT_SIZE = "pref_memo_text_size";
    public static final String PREF_KEY_MEMO_TEXT_COLOR_INDEX = "pref_memo_text_color_index";
    public static final String PREF_KEY_MEMO_OPACITY = "pref_memo_opacity";
    public static final String PREF_KEY_MEMO_CHARACTER = "pref_memo_character";
    public static final String PREF_KEY_MEMO_CONTENTS = "pref_memo_conotents";
    public static final String PREF_KEY_MEMO_ALARM = "pref_memo_alarm";
    public static final String PREF_KEY_MEMO_ALARM_SOUND = "pref_memo_alarm_sound";
    public static final String PREF_KEY_MEMO_ALARM_TIME = "pref_memo_alarm_time";
    public static final String PREF_KEY_INSTALL_REFERRER = "pref_install_referrer";
    public static final String PREF_KEY_PIN_APP_WIDGET_BADGE = "pref_pin_app_widget_badge";
    public static final String PREF_KEY_ENABLE_HOWTO_SETUP = "pref_enable_howto_setup";

    public static synchronized AppPreferences getInstance() {
        return instance;
    }

    protected AppPreferences() {}

    public void init(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    private void commitEditor(SharedPreferences.Editor editor) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // that follows already sees the new value. commit would block until the disk write
        // finishes.
        if (applyAsync) {
            editor.apply();
        }
        else {
            editor.commit();
        }
    }

    public void putInt(String key, int value) {
        // Each put opens and finishes its own editor, so setting several keys costs one write per
        // key rather than one batch.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        commitEditor(editor);
    }


    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        commitEditor(editor);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    // If a key holds a value of another type, SharedPreferences throws ClassCastException; each
    // base key in this class is used with only one type.
    public int readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long readLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String readString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    // After removal the typed getters fall back to their defaults; for example, getMemoOpacity
    // returns 100 again.
    public void removePref(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        commitEditor(editor);
    }

    // APIプリセット
    public boolean isNotificationEnabled() {
        // Defaults to off, so notifications are not started at launch until the flag has been
        // saved as true.
        return readBoolean(PREF_KEY_NOTIFICATION, false);
    }

    public boolean isSoundEnabled() {
        return readBoolean(PREF_KEY_SOUND_ENABLE, true);
    }

    public boolean isVibration() {
        return readBoolean(PREF_KEY_VIBRATION, false);
    }

    public boolean isGachaNotification() {
        return readBoolean(PREF_KEY_GACHA_NOTIFY, true);
    }

    public boolean isSharedApp() {
        return readBoolean(PREF_KEY_IS_SHAREDED_APP, false);
    }

    public boolean isKisekaeBadge() {
        return readBoolean(PREF_KEY_IS_KISEKAE_BADGE, false);
    }


    public boolean isFirstGameGacha() {
        return readBoolean(PREF_KEY_IS_FIRST_GAME_GACHA, true);
    }

    public int getGameGachaStar() {
        // An unset star count reads as 4.
        return readInt(PREF_KEY_GAME_GACHA_STAR, 4);
    }

    public int getMainBack() {
        // An unset main background reads as 2.
        return readInt(PREF_KEY_MAIN_BACK, 2);
    }

    public int getMainMenuButtonBack() {
        return readInt(PREF_KEY_MAIN_MENU_BUTTON_BACK, 0);
    }

    public long getRecoverTimeForStar() {
        // Time values read as 0 when they were never saved.
        return readLong(PREF_KEY_RECOVER_TIME_FOR_STAR, 0);
    }

    public int getLastShowComicNewDay() {
        return readInt(PREF_KEY_LAST_SHOW_COMIC_NEW_DAY, 0);
    }

    public int getLaunchNum() {
        return readInt(PREF_KEY_LAUNCH_NUM, 0);
    }

    public long getLastLaunchTime() {
        return readLong(PREF_KEY_LAST_LAUNCH_TIME, 0);
    }

    public long getLastRewardVideoTime() {
        return readLong(PREF_KEY_LAST_REWARD_VIDEO_TIME, 0);
    }

    public int getContinuouslyLose() {
        return readInt(PREF_KEY_CONTINUOUSLY_LOSE, 0);
    }

    public int getMemoSticky(int memoId) {
        // Per-memo key: memo 3 reads "pref_memo_sticky3". No per-memo base key is followed by a
        // digit inside another base key, so the keys of different settings cannot collide for the
        // same id.
        return readInt(PREF_KEY_MEMO_STICKY + memoId, 0);
    }

    public int getMemoTextSize(int memoId) {
        // Text size defaults to 1 for a memo that has never been set.
        return readInt(PREF_KEY_MEMO_TEXT_SIZE + memoId, 1);
    }

    public int getMemoTextColorIndex(int memoId) {
        return readInt(PREF_KEY_MEMO_TEXT_COLOR_INDEX + memoId, 0);
    }

    public int getMemoOpacity(int memoId) {
        // Opacity defaults to 100.
        return readInt(PREF_KEY_MEMO_OPACITY + memoId, 100);
    }

    public int getMemoCharacter(int memoId) {
        return readInt(PREF_KEY_MEMO_CHARACTER + memoId, 0);
    }


    public String getMemoContents(int memoId) {
        // A memo with no saved contents reads as an empty string.
        return readString(PREF_KEY_MEMO_CONTENTS + memoId, "");
    }

    public boolean isMemoAlarm(int memoId) {
        // MemoApplication reads this for memo 0 at startup to decide whether to re-arm its alarm.
        return readBoolean(PREF_KEY_MEMO_ALARM + memoId, false);
    }

    public boolean isMemoAlarmSound(int memoId) {
        // Alarm sound is on by default, unlike the alarm flag itself, which defaults to off.
        return readBoolean(PREF_KEY_MEMO_ALARM_SOUND + memoId, true);
    }

    public long getMemoAlarmTime(int memoId) {
        // Reads as 0 when no time has been saved for the memo.
        return readLong(PREF_KEY_MEMO_ALARM_TIME + memoId, 0);
    }

    public String getInstallReferrer() {
        // Falls back to "organic" when no referrer has been saved. AnalyticsTracker.init sends
        // this value as a user property.
        return readString(PREF_KEY_INSTALL_REFERRER, "organic");
    }

    public boolean isHowtoSetupEnabled() {
        // On by default until it is saved as false.
        return readBoolean(PREF_KEY_ENABLE_HOWTO_SETUP, true);
    }

    public void removeMemoSticky(int memoId) {
        // Each remove targets the same key as the matching setter, so removing all nine for a memo
        // id restores every per-memo default for it.
        removePref(PREF_KEY_MEMO_STICKY + memoId);
    }

    public void removeMemoTextSize(int memoId) {
        removePref(PREF_KEY_MEMO_TEXT_SIZE + memoId);
    }

    public void removeMemoTextColorIndex(int memoId) {
        removePref(PREF_KEY_MEMO_TEXT_COLOR_INDEX + memoId);
    }

    public void removeMemoOpacity(int memoId) {
        removePref(PREF_KEY_MEMO_OPACITY + memoId);
    }

    public void removeMemoCharacter(int memoId) {
        removePref(PREF_KEY_MEMO_CHARACTER + memoId);
    }

    public void removeMemoContents(int memoId) {
        removePref(PREF_KEY_MEMO_CONTENTS + memoId);
    }

    public void removeMemoAlarm(int memoId) {
        removePref(PREF_KEY_MEMO_ALARM + memoId);
    }

    public void removeMemoAlarmSound(int memoId) {
        removePref(PREF_KEY_MEMO_ALARM_SOUND + memoId);
    }

    public void removeMemoAlarmTime(int memoId) {
        removePref(PREF_KEY_MEMO_ALARM_TIME + memoId);
    }

    public void setNotificationEnabled(boolean t) {
        // Saving the flag starts or stops nothing by itself; MemoApplication reads it only at
        // launch.
        putBoolean(PREF_KEY_NOTIFICATION, t);
    }

    public void setSoundEnabled(boolean t) {
        putBoolean(PREF_KEY_SOUND_ENABLE, t);
    }

    public void setVibration(boolean t) {
        putBoolean(PREF_KEY_VIBRATION, t);
    }

    public void setGachaNotification(boolean t) {
        putBoolean(PREF_KEY_GACHA_NOTIFY, t);
    }

    public void setSharedApp(boolean t) {
        putBoolean(PREF_KEY_IS_SHAREDED_APP, t);
    }

    public void setKisekaeBadge(boolean t) {
        putBoolean(PREF_KEY_IS_KISEKAE_BADGE, t);
    }

    public void setFirstGameGacha(boolean t) {
        putBoolean(PREF_KEY_IS_FIRST_GAME_GACHA, t);
    }

    public void setGameGachaStar(int star) {
        // There is no range check, so any int is stored as given.
        putInt(PREF_KEY_GAME_GACHA_STAR, star);
    }

    public void setMainBack(int back) {
        putInt(PREF_KEY_MAIN_BACK, back);
    }

    public void setMainMenuButtonBack(int back) {
        putInt(PREF_KEY_MAIN_MENU_BUTTON_BACK, back);
    }

    public void setRecoverTimeForStar(long time) {
        putLong(PREF_KEY_RECOVER_TIME_FOR_STAR, time);
    }

    public void setLastShowComicNewDay(int v) {
        putInt(PREF_KEY_LAST_SHOW_COMIC_NEW_DAY, v);
    }

    public void setLaunchNum(int n) {
        // The launch count is stored as given; nothing here increments it.
        putInt(PREF_KEY_LAUNCH_NUM, n);
    }

    public void setLastLaunchTime(long t) {
        putLong(PREF_KEY_LAST_LAUNCH_TIME, t);
    }

    public void setLastRewardVideoTime(long time) {
        putLong(PREF_KEY_LAST_REWARD_VIDEO_TIME, time);
    }

    public void setContinuouslyLose(int n) {
        putInt(PREF_KEY_CONTINUOUSLY_LOSE, n);
    }

    public void setMemoSticky(int memoId, int v) {
        putInt(PREF_KEY_MEMO_STICKY + memoId, v);
    }

    public void setMemoTextSize(int memoId, int v) {
        putInt(PREF_KEY_MEMO_TEXT_SIZE + memoId, v);
    }

    public void setMemoTextColorIndex(int memoId, int v) {
        putInt(PREF_KEY_MEMO_TEXT_COLOR_INDEX + memoId, v);
    }

    public void setMemoOpacity(int memoId, int v) {
        putInt(PREF_KEY_MEMO_OPACITY + memoId, v);
    }

    public void setMemoCharacter(int memoId, int v) {
        putInt(PREF_KEY_MEMO_CHARACTER + memoId, v);
    }

    public void setMemoContents(int memoId, String contents) {
        putString(PREF_KEY_MEMO_CONTENTS + memoId, contents);
    }

    public void setMemoAlarm(int memoId, boolean v) {
        // The alarm flag is stored apart from the alarm time, so clearing one does not clear the
        // other.
        putBoolean(PREF_KEY_MEMO_ALARM + memoId, v);
    }

    public void setMemoAlarmSound(int memoId, boolean v) {
        putBoolean(PREF_KEY_MEMO_ALARM_SOUND + memoId, v);
    }

    public void setMemoAlarmTime(int memoId, long time) {
        putLong(PREF_KEY_MEMO_ALARM_TIME + memoId, time);
    }

    public void setHowtoSetupEnabled(boolean b) {
        putBoolean(PREF_KEY_ENABLE_HOWTO_SETUP, b);
    }

    public void setPinAppWidgetBadge(boolean b) {
        // Set to false each time a widget is chosen in the pin-widget dialog.
        putBoolean(PREF_KEY_PIN_APP_WIDGET_BADGE, b);
    }
}
