/*
 * Tests the timer editor reached from the Player tab: creating a timer with a rest time and
 * sections, reordering sections by dragging, editing, replacing and form checks. player() logs in
 * and opens the timer popup. open then builds TimerlayoutActivity by hand from the intent the
 * player recorded and keeps that intent in the static opened, so save can hand the editor's result
 * back with receiveResult. Section screens and their results are relayed the same way by section.
 * Lists in the popup and the editor are measured and laid out by laidOut before rows are read, and
 * saved timers are checked through Constants.listtimer.
 */
package wa.com.levelupstreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static wa.com.levelupstreaming.TestSupport.click;
import static wa.com.levelupstreaming.TestSupport.next;
import static wa.com.levelupstreaming.TestSupport.text;
import static wa.com.levelupstreaming.TestSupport.type;
import static wa.com.levelupstreaming.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import wa.com.levelupstreaming.Activities.HomeActivity;
import wa.com.levelupstreaming.Activities.PlayerActivity;
import wa.com.levelupstreaming.Activities.TimerAddSectionActivity;
import wa.com.levelupstreaming.Activities.TimerlayoutActivity;
import wa.com.levelupstreaming.CommonClasses.Constants;
import wa.com.levelupstreaming.Pojos.LoginModel.Timer;

@RunWith(AppTestRunner.class)
public class TimerTest {

    @Test
    public void createdTimerKeepsItsDraggedSectionsAndRestAndRunsInThePlayer() {
        PlayerActivity player = player();
        TimerlayoutActivity editor = newTimer(player, "Yoga");
        // The rest picked in newTimer as 1 minute 15 seconds shows as 01:15.
        assertEquals("01:15", text(editor, R.id.restTime));
        // Squat at 1:00 is added after Breathe at 0:40, so it starts as row 1.
        section(editor, "Squat", 1, 0);
        // Dragging row 1 onto row 0 must put Squat first.
        drag(laidOut(editor.findViewById(R.id.recyclervtimer)), 1, 0);
        // Editing the moved row edits its own section.
        TestSupport.row(laidOut(editor.findViewById(R.id.recyclervtimer)), 0).findViewById(R.id.editSection).performClick();
        // The intent is peeked before next consumes it, so the result can be delivered against
        // this same request.
        Intent edit = shadowOf(editor).peekNextStartedActivity();
        TimerAddSectionActivity section = next(editor);
        assertEquals("Squat", text(section, R.id.edtclassname));
        type(section, R.id.edtclassname, "Squats");
        click(section, R.id.addSectionDone);
        // The section screen's result is fed to the editor by hand; the new name must replace
        // Squat at row 0 rather than add a row.
        shadowOf(editor).receiveResult(edit, shadowOf(section).getResultCode(), shadowOf(section).getResultIntent());
        assertEquals("Squats", text(TestSupport.row(laidOut(editor.findViewById(R.id.recyclervtimer)), 0), R.id.txtnew));
        // Breathe staying at row 1 shows the edit reached the moved row's own section.
        assertEquals("Breathe", text(TestSupport.row(laidOut(editor.findViewById(R.id.recyclervtimer)), 1), R.id.txtnew));
        save(player, editor);
        assertEquals("Timer added successfully.", ShadowToast.getTextOfLatestToast());

        View row = row("Yoga");
        // The total is 1:00 + 0:40 = 01:40, and the 1:15 rest shows separately rather than being
        // added to it.
        assertEquals("01:40", text(row, R.id.txttimer));
        assertEquals("Interval-01:15", text(row, R.id.txtinterval));
        row.findViewById(R.id.imgplay).performClick(); // runs with the dragged section first (the countdown itself: PlayerTest)
        // Playing must start with Squat's 1:00 section, so the dragged order was saved.
        assertEquals("01:00", text(player, R.id.txtsectiontime));
    }

    @Test
    public void editingLoadsTheTimerAndDoneReplacesIt() {
        PlayerActivity player = player();
        TimerlayoutActivity editor = newTimer(player, "Zen");
        save(player, editor);
        // The saved row's edit button opens the editor loaded with that timer.
        editor = open(player, row("Zen").findViewById(R.id.imgedit));
        assertEquals("Zen", text(editor, R.id.edtusername));
        assertEquals("01:15", text(editor, R.id.restTime));
        assertEquals("Breathe", text(laidOut(editor.findViewById(R.id.recyclervtimer)).getChildAt(0), R.id.txtnew));
        type(editor, R.id.edtusername, "Zen Flow");
        save(player, editor);
        // After saving, the old name must be gone and the renamed timer must keep the 1:15 rest.
        assertNull(row("Zen"));
        assertEquals("Interval-01:15", text(row("Zen Flow"), R.id.txtinterval));
    }

    @Test
    public void aSectionAddedInTheEditorDeletesTheOldTimerAndAddsTheNewOneAtOnce() {
        PlayerActivity player = player();
        TimerlayoutActivity editor = newTimer(player, "Zumba");
        save(player, editor);
        // The server id is kept to show that the later section add replaces the timer with a new
        // one.
        String oldId = timer("Zumba").getId();
        editor = open(player, row("Zumba").findViewById(R.id.imgedit));
        // A Shake section of 0:20 is added without pressing Done.
        section(editor, "Shake", 0, 20);
        // Polls until the list holds Zumba with both sections, since it changes without a Done.
        waitFor(() -> timer("Zumba") != null && timer("Zumba").getIntervals().size() == 2);
        assertFalse(oldId.equals(timer("Zumba").getId()));
        // Exactly one Zumba must remain, so the old timer was deleted and not left beside the new
        // one.
        assertEquals(1, Constants.listtimer.stream().filter(t -> t.getName().equals("Zumba")).count());
        // The editor must stay open after that change.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void doneAsksForANameAndARestAndASectionForItsNameAndDuration() {
        PlayerActivity player = player();
        // The popup's txtsongname view opens an empty editor.
        TimerlayoutActivity editor = open(player, popup().findViewById(R.id.txtsongname));
        click(editor, R.id.txtdoneaddtimer);
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.edtusername, "Nameless rest");
        // With a name but nothing else set, Done asks for a duration next and the editor stays
        // open.
        click(editor, R.id.txtdoneaddtimer);
        assertEquals("Please enter duration", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        click(editor, R.id.txtaddsection);
        TimerAddSectionActivity section = next(editor);
        // The section screen checks its name first, then its duration, and stays open on either
        // failure.
        click(section, R.id.addSectionDone);
        assertEquals("Please enter section name", ShadowToast.getTextOfLatestToast());
        type(section, R.id.edtclassname, "Plank");
        click(section, R.id.addSectionDone);
        assertEquals("Please enter duration", ShadowToast.getTextOfLatestToast());
        assertFalse(section.isFinishing());
    }

    /** Logs in, opens the Player tab and its timer list. */
    private static PlayerActivity player() {
        // A 60000 ms media duration lets songs prepare in the player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        HomeActivity home = TestSupport.login();
        // Tab 2 starts PlayerActivity as its own screen, which next then takes.
        HomeActivity.bottomNavigationView.getTabAt(2).select();
        PlayerActivity player = next(home);
        // The timer button shows the popup that popup() reads through the static popupwindowtimer.
        click(player, R.id.imgtimer);
        return player;
    }

    private static View popup() {
        return PlayerActivity.popupwindowtimer.getContentView();
    }

    private static View row(String name) {
        RecyclerView list = laidOut(popup().findViewById(R.id.previous_recyclerV));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched on their exact name; null when no row shows that name, which the
            // rename check relies on.
            if (text(list.getChildAt(i), R.id.txtname).equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    private static Timer timer(String name) {
        // Returns the first timer with the exact name from the app's static list, or null when
        // none matches.
        for (Timer t : Constants.listtimer) if (t.getName().equals(name)) return t;
        return null;
    }

    /** A new timer with a 1:15 rest and one section, not yet saved. */
    private static TimerlayoutActivity newTimer(PlayerActivity player, String name) {
        TimerlayoutActivity editor = open(player, popup().findViewById(R.id.txtsongname));
        type(editor, R.id.edtusername, name);
        // The rest is set to 1 minute 15 seconds.
        pick(editor, R.id.restTime, 1, 15);
        // Adds one section, Breathe, lasting 0:40.
        section(editor, "Breathe", 0, 40);
        return editor;
    }

    /**
     * Holds the intent the last open took from the player, so save can return the editor's result
     * against it; each open overwrites it.
     */
    private static Intent opened;

    private static TimerlayoutActivity open(PlayerActivity player, View button) {
        button.performClick();
        // Taking the intent consumes it, so the next open sees only its own.
        opened = shadowOf(player).getNextStartedActivity();
        // The editor is built directly rather than through next, so TestSupport does not track it.
        return Robolectric.buildActivity(TimerlayoutActivity.class, opened).setup().get();
    }

    /** Done; the editor closes once the timers are reloaded, and the player gets its result. */
    private static void save(PlayerActivity player, TimerlayoutActivity editor) {
        click(editor, R.id.txtdoneaddtimer);
        // Done finishes the editor only after the timers reload, so the test waits for it to
        // finish.
        waitFor(editor::isFinishing);
        // Only the result code is passed back; no data goes with it.
        shadowOf(player).receiveResult(opened, shadowOf(editor).getResultCode(), null);
    }

    private static void section(TimerlayoutActivity editor, String name, int minutes, int seconds) {
        click(editor, R.id.txtaddsection);
        // Peeked before next consumes it, so the section result is delivered for this request.
        Intent intent = shadowOf(editor).peekNextStartedActivity();
        TimerAddSectionActivity section = next(editor);
        type(section, R.id.edtclassname, name);
        pick(section, R.id.sectionDuration, minutes, seconds);
        click(section, R.id.addSectionDone);
        // The editor gets the section screen's code and data by hand.
        shadowOf(editor).receiveResult(intent, shadowOf(section).getResultCode(), shadowOf(section).getResultIntent());
    }

    /** Opens the bottom sheet of number pickers and takes the time. */
    private static void pick(Activity activity, int field, int minutes, int seconds) {
        click(activity, field);
        // The sheet is the latest dialog, opened by clicking the field.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((NumberPicker) sheet.findViewById(R.id.minutePicker)).setValue(minutes);
        ((NumberPicker) sheet.findViewById(R.id.secondPicker)).setValue(seconds);
        // doneAction applies the picked minutes and seconds to the field.
        sheet.findViewById(R.id.doneAction).performClick();
    }

    /** Drags row from by its handle onto row to. */
    private static void drag(RecyclerView list, int from, int to) {
        View handle = list.getChildAt(from).findViewById(R.id.imgdrawer);
        Rect r = new Rect();
        handle.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(handle, r);
        int height = list.getChildAt(from).getHeight();
        // dy reaches a quarter row past the target's top: with 100-pixel rows, from top 100 to top
        // 0 it is -100 + (-1) * 25 = -125.
        float dy = (list.getChildAt(to).getTop() - list.getChildAt(from).getTop()) + Math.signum(to - from) * height / 4f;
        // The finger goes down at the handle's centre, moves halfway, moves to the end, and lifts
        // there.
        float[] ys = {r.centerY(), r.centerY() + dy / 2, r.centerY() + dy, r.centerY() + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are 10 ms apart from a down time of 0, all at the handle's x.
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], r.centerX(), ys[i], 0));
        }
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1080 x 1920 measure and layout give the list laid-out rows for getChildAt and
        // view-holder lookups.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
