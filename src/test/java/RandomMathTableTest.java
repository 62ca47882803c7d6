/*
 * Drives the MIDlet end to end in MicroEmulator's headless mode, acting only through commandAction
 * and the screen getters, never by calling its logic directly. The start method launches it before
 * each test. The shown method flushes the display's event queue before it reads the current
 * screen, and waitFor polls shown so an alert has time to go. The drill, answer and back methods
 * chain those calls into the steps a user takes, so each test reads as a sequence of key presses.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives the MIDlet in MicroEmulator's headless mode as the phone does: through its lists and
 * commands, reading what the display shows.
 */
public class RandomMathTableTest {
	/**
	 * The instance that start launches; exitEndsTheMidlet calls start again, which replaces it.
	 */
	private RandomMathTable midlet;

	@Before
	public void start() throws InterruptedException {
		Headless.main(new String[] { "--appclassloader", "system", "RandomMathTable" });
		// The cast relies on the app class loader option above, so the running MIDlet is an
		// instance of the RandomMathTable class this test compiles against.
		midlet = (RandomMathTable) MIDletBridge.getCurrentMIDlet();
		waitFor(midlet.getMenu());
	}

	/** Returns what the phone shows once it has handled every event queued so far. */
	private Displayable shown() throws InterruptedException {
		CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs the countdown only after the events already queued, so the latch opens
		// once earlier commands have been handled; the wait fails after five seconds if the event
		// thread stalls.
		Display.getDisplay(midlet).callSerially(handled::countDown);
		assertTrue(handled.await(5, TimeUnit.SECONDS));
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits up to five seconds, time for an alert to go, until the phone shows the screen. */
	private void waitFor(Displayable screen) throws InterruptedException {
		// Fifty tries at 100 ms give the five seconds, and every try flushes the queue again; the
		// final assertSame then reports whichever screen is actually shown.
		for (int i = 0; i < 50 && shown() != screen; i++) {
			Thread.sleep(100);
		}
		assertSame(screen, shown());
	}

	private void assertAlert(String text) throws InterruptedException {
		Displayable alert = shown();
		assertTrue(alert instanceof Alert);
		assertEquals(text, ((Alert) alert).getString());
	}

	/**
	 * If no entry matches, the old selection stays and SELECT_COMMAND still fires.
	 */
	private void select(List list, String entry) {
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(entry)) {
				list.setSelectedIndex(i, true);
			}
		}
		midlet.commandAction(List.SELECT_COMMAND, list);
	}

	/**
	 * Menu, then table type list, then the question form.
	 */
	private void drill(String table, String type) throws InterruptedException {
		select(midlet.getMenu(), table);
		waitFor(midlet.getList2());
		select(midlet.getList2(), type);
		waitFor(midlet.getRandomNumber());
	}

	/** Types the answer and presses Next. */
	private void answer(String text) {
		midlet.getAnswerTxt().setString(text);
		midlet.commandAction(midlet.getNextCmd(), midlet.getRandomNumber());
	}

	private void back(Displayable screen, Command back) throws InterruptedException {
		midlet.commandAction(back, screen);
		waitFor(midlet.getMenu());
	}

	private String question() {
		return midlet.getRandomNumberStr().getText();
	}

	@Test
	public void startShowsTheMenu() {
		String[] entries = { "Table 1 to 10", "Table 11 to 20", "Statistics", "Help", "About", "Exit" };
		List menu = midlet.getMenu();
		assertEquals("Menu", menu.getTitle());
		assertEquals(entries.length, menu.size());
		for (int i = 0; i < entries.length; i++) {
			assertEquals(entries[i], menu.getString(i));
		}
	}

	@Test
	public void sequentialDrillStepsThroughEachTableAndWraps() throws InterruptedException {
		drill("Table 11 to 20", "Sequencial Table");
		assertEquals("11 X 1", question());
		// Rows 2 to 10 of table 11; the next answer moves on to 12 X 1.
		for (int row = 2; row <= 10; row++) {
			answer("0");
			assertEquals("11 X " + row, question());
		}
		answer("0");
		assertEquals("12 X 1", question());
		// From 12 X 1, 80 answers reach 20 X 1 and 9 more reach 20 X 10, hence 89.
		for (int i = 0; i < 89; i++) {
			answer("0");
		}
		assertEquals("20 X 10", question());
		answer("0");
		assertEquals("11 X 1", question());
	}

	@Test
	public void randomDrillDrawsFromTheChosenTable() throws InterruptedException {
		drill("Table 11 to 20", "Random Table");
		for (int i = 0; i < 2; i++) {
			String[] factors = question().split(" X ");
			int x = Integer.parseInt(factors[0]);
			int y = Integer.parseInt(factors[1]);
			// The question text is the failure message, so a bad draw shows what was asked.
			assertTrue(question(), x >= 11 && x <= 20 && y >= 1 && y <= 10);
			answer(Integer.toString(x * y));
		}
	}

	@Test
	public void eachAnswerIsCheckedAndTheQuestionComesBack() throws InterruptedException {
		// Fetched before the drill; waitFor compares by identity, so this expects the getter to
		// keep returning the same form.
		Form form = midlet.getRandomNumber();
		drill("Table 1 to 10", "Sequencial Table");
		answer("1");
		assertAlert("Correct");
		waitFor(form);
		assertEquals("1 X 2", question());
		answer("3");
		assertAlert("Oops! Wrong...");
		waitFor(form);
		assertEquals("1 X 3", question());

		// Empty and non-integer input only raise an alert: the question stays at 1 X 3 and nothing
		// is recorded, so the review holds just the two checked answers.
		answer("");
		assertAlert("Must Suply a value.");
		waitFor(form);
		answer("-");
		assertAlert("Must be an integer value");
		waitFor(form);
		assertEquals("1 X 3", question());
		assertEquals(2, midlet.getReviewAnswers().size());
	}

	@Test
	public void statisticsListsEachCheckedAnswer() throws InterruptedException {
		drill("Table 11 to 20", "Sequencial Table");
		// Sent without waiting for the alerts; 11 is right for 11 X 1, 5 is wrong for 11 X 2.
		answer("11");
		answer("5");
		back(midlet.getRandomNumber(), midlet.getBackCommand());
		select(midlet.getMenu(), "Statistics");
		Form review = midlet.getReviewAnswers();
		waitFor(review);
		assertEquals(2, review.size());
		// Each entry starts with a newline, then the question, the given answer and the verdict.
		assertEquals("\n11 X 1 = 11 (True)", ((StringItem) review.get(0)).getText());
		assertEquals("\n11 X 2 = 5 (False)", ((StringItem) review.get(1)).getText());
	}

	@Test
	public void eachScreenGoesBackToTheMenu() throws InterruptedException {
		select(midlet.getMenu(), "Help");
		waitFor(midlet.getHelpFrm());
		back(midlet.getHelpFrm(), midlet.getBackCmd());
		select(midlet.getMenu(), "About");
		waitFor(midlet.getAbout());
		back(midlet.getAbout(), midlet.getBackCommand());
		select(midlet.getMenu(), "Table 1 to 10");
		waitFor(midlet.getList2());
		back(midlet.getList2(), midlet.getBackCommand());
		drill("Table 1 to 10", "Random Table");
		back(midlet.getRandomNumber(), midlet.getBackCommand());
	}

	@Test
	public void exitEndsTheMidlet() throws InterruptedException {
		select(midlet.getMenu(), "Exit");
		// A null context shows the emulator no longer holds the MIDlet.
		assertNull(MIDletBridge.getMIDletContext(midlet));
		// Launches a new MIDlet so the Exit command can be tried directly on its menu.
		start();
		midlet.commandAction(midlet.getExitCommand(), midlet.getMenu());
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void resumeKeepsTheScreenAndQuestion() throws InterruptedException {
		drill("Table 11 to 20", "Sequencial Table");
		answer("11");
		waitFor(midlet.getRandomNumber());
		// Pausing and restarting must not reset the drill, which stays at the question after 11 X
		// 1.
		midlet.pauseApp();
		midlet.startApp();
		waitFor(midlet.getRandomNumber());
		assertEquals("11 X 2", question());
	}
}
