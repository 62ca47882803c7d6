import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class RandomMathTable extends MIDlet implements CommandListener {
	public int xMain = 1;
	public int yMain = 1;
	public int xMinimum = 1;
	public int yMinimum = 1;
	public int xMaximum = 1;
	public int yMaximum = 1;
	public boolean isRandom = true;
	private boolean midletPaused = false;
	private Form RandomNumber;

	private StringItem randomNumberStr;
	private TextField answerTxt;
	private List Menu;
	private Form About;
	private StringItem AboutString;
	private StringItem stringItem;
	private StringItem stringItem1;
	/**
	 * This form is built at field initialisation, so the null check in getReviewAnswers never runs
	 * and its title "Review Answers" is not the one shown.
	 */
	private Form ReviewAnswers = new Form("ReviewAnswers");

	private List List2;
	private Form HelpFrm;
	private StringItem stringItem2;
	private Command exitCommand;
	private Command backCommand2;
	private Command okCommand;
	private Command startCmd;
	private Command NextCmd;
	private Command BackCmd;
	private Command backCommand1;
	private Command backCommand4;
	private Command backCommand;
	private Command backCommand3;
	private Font font;

	/**
	 * The RandomMathTable constructor.
	 */
	public RandomMathTable() {
		// The constructor wires the back command and listener for the review form, since its lazy
		// getter never gets the chance to do it.
		ReviewAnswers.addCommand(getBackCommand());
		this.ReviewAnswers.setCommandListener(this);
	}

	public void generateRandomNumber() {
		// Random mode draws both factors fresh from their ranges on every call, so the same
		// question can repeat; sequential mode steps through each table in order.
		if (isRandom == true) {
			Random rand = new Random();
			// Random.nextInt(n) returns 0..n-1, so adding the minimum gives an inclusive range;
			// for 11..20 that is nextInt(10) + 11, giving 11 to 20. The span must be at least 1,
			// so the maximum must not be below the minimum or nextInt throws.
			xMain = rand.nextInt(xMaximum + 1 - xMinimum) + xMinimum;
			yMain = rand.nextInt(yMaximum + 1 - yMinimum) + yMinimum;
		} else {
			// next row; after 10 move on to the next table, wrapping to the first
			yMain++;
			// Rows run 1 to 10 regardless of yMinimum and yMaximum, so after 3 X 10 the next
			// question is 4 X 1.
			if (yMain > 10) {
				yMain = 1;
				xMain++;
			}

			// Past the last table the sequence starts over at the first one, so 20 X 10 is
			// followed by 11 X 1 in the 11 to 20 range.
			if (xMain > xMaximum) {
				xMain = xMinimum;
				yMain = 1;
			}
		}

		// The label is updated in both modes, so the screen always shows the pair that the next
		// answer will be checked against.
		this.getRandomNumberStr().setText(
				Integer.toString(xMain) + " X " + Integer.toString(yMain));

	}

	/**
	 * Initializes the application. It is called only once when the MIDlet is
	 * started. The method is called before the <code>startMIDlet</code> method.
	 */
	private void initialize() {
	}

	/**
	 * Performs an action assigned to the Mobile Device - MIDlet Started point.
	 */
	public void startMIDlet() {

		// The menu is shown before the first question is drawn; the question label is built lazily
		// here, before the question form itself exists.
		switchDisplayable(null, getMenu());
		this.generateRandomNumber();

	}

	/**
	 * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
	 */
	public void resumeMIDlet() {}

	/**
	 * Switches the current display of the application.
	 * 
	 * @param alert   the Alert which is temporarily set to the display; if
	 *                <code>null</code>, then <code>nextDisplayable</code> is set
	 *                immediately
	 * @param nextDisplayable   the Displayable to be set
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}

	/**
	 * Called by a system to indicated that a command has been invoked on a
	 * particular displayable.
	 * 
	 * @param command   the Command that was invoked
	 * @param displayable   the Displayable where the command was invoked
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (displayable == About) {
			if (command == backCommand) {

				switchDisplayable(null, getMenu());
			}
		} else if (displayable == HelpFrm) {
			if (command == BackCmd) {

				switchDisplayable(null, getMenu());
			}
		} else if (displayable == Menu) {
			if (command == List.SELECT_COMMAND) {
				MenuAction();
			} else if (command == exitCommand) {
				exitMIDlet();
			}
		} else if (displayable == List2) {
			if (command == List.SELECT_COMMAND) {
				List2Action();
			} else if (command == backCommand) {
				switchDisplayable(null, getMenu());
			}

		} else if (displayable == RandomNumber) {
			if (command == NextCmd) {
				Display display = Display.getDisplay(this);
				Alert message = new Alert("Error");
				String UserAnswer = getAnswerTxt().getString();

				// An empty answer is rejected before parsing and no answer is recorded, so the
				// same question stays on screen.
				if ("".equals(UserAnswer)) {
					message = new Alert("Information");
					message.setString("Must Suply a value.");
					message.setTimeout(1000);
					display.setCurrent(message);
					getAnswerTxt().setString("");
					return;
				}

				// The parse only validates the text; the result is discarded and the answer is
				// parsed again for the comparison.
				try {
					Integer.parseInt(UserAnswer);

				} catch (NumberFormatException nfe) {
					message.setString("Must be an integer value");
					message.setTimeout(1000);
					display.setCurrent(message);
					return;
				}

				message = new Alert("Information");

				String TrueFalse;

				// An answer counts as correct only when it equals the exact product of the shown
				// pair, for example 7 X 8 needs 56.
				if ((xMain * yMain) == Integer.parseInt(UserAnswer)) {
					message.setString("Correct");
					TrueFalse = "(True)";
				} else {
					message.setString("Oops! Wrong...");
					TrueFalse = "(False)";
				}

				message.setTimeout(1000);
				display.setCurrent(message);
				getAnswerTxt().setString("");

				// Each checked answer is appended to the review form and never removed, so
				// Statistics shows every attempt since the MIDlet started.
				ReviewAnswers.append("\n" + Integer.toString(xMain) + " X "
						+ Integer.toString(yMain) + " = " + UserAnswer + " "
						+ TrueFalse);
				// The next question is produced only after a valid answer has been checked and
				// recorded.
				generateRandomNumber();

			} else if (command == backCommand) {
				switchDisplayable(null, getMenu());
			}

		} else if (displayable == ReviewAnswers) {
			if (command == backCommand) {
				switchDisplayable(null, getMenu());
			}
		}

	}

	/**
	 * Returns an initiliazed instance of RandomNumber component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getRandomNumber() {
		if (RandomNumber == null) {
			RandomNumber = new Form("RandomNumber", new Item[] {
					getRandomNumberStr(), getAnswerTxt() });
			RandomNumber.addCommand(getNextCmd());
			RandomNumber.addCommand(getBackCommand());
			RandomNumber.setCommandListener(this);
		}
		return RandomNumber;
	}

	/**
	 * Returns an initiliazed instance of Menu component.
	 * 
	 * @return the initialized component instance
	 */
	public List getMenu() {
		if (Menu == null) {
			Menu = new List("Menu", List.IMPLICIT);
			Menu.append("Table 1 to 10", null);
			Menu.append("Table 11 to 20", null);
			Menu.append("Statistics", null);
			Menu.append("Help", null);
			Menu.append("About", null);
			Menu.append("Exit", null);
			Menu.addCommand(getExitCommand());
			Menu.setCommandListener(this);
			// Nothing starts selected; an IMPLICIT list still reports the focused entry through
			// getSelectedIndex when SELECT_COMMAND fires.
			Menu.setSelectedFlags(new boolean[] { false, false, false, false,
					false, false });
		}
		return Menu;
	}

	/**
	 * Performs an action assigned to the selected list element in the Menu
	 * component.
	 */
	public void MenuAction() {
		// Menu actions are chosen by comparing entry text, so these strings must match the ones
		// appended in getMenu exactly.
		String __selectedString = getMenu().getString(
				getMenu().getSelectedIndex());
		if (__selectedString != null) {
			if (__selectedString.equals("Table 1 to 10")) {
				switchDisplayable(null, getList2());

				// The ranges are set right after the switch to the mode list. They must be in
				// place before a mode is picked, because that choice uses xMinimum.
				xMinimum = 1;
				xMaximum = 10;
				yMinimum = 1;
				yMaximum = 10;

			}
			else if (__selectedString.equals("Table 11 to 20")) {

				xMinimum = 11;
				xMaximum = 20;
				yMinimum = 1;
				yMaximum = 10;
				switchDisplayable(null, getList2());
			} else if (__selectedString.equals("Statistics")) {
				switchDisplayable(null, getReviewAnswers());
			} else if (__selectedString.equals("Help")) {
				switchDisplayable(null, getHelpFrm());
			} else if (__selectedString.equals("About")) {
				switchDisplayable(null, getAbout());

			} else if (__selectedString.equals("Exit")) {
				exitMIDlet();
			}
		}
	}

	/**
	 * Returns an initiliazed instance of exitCommand component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand;
	}

	/**
	 * Returns an initiliazed instance of backCommand2 component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getBackCommand2() {
		if (backCommand2 == null) {
			backCommand2 = new Command("Back", Command.BACK, 0);
		}
		return backCommand2;
	}

	/**
	 * Returns an initiliazed instance of randomNumberStr component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getRandomNumberStr() {
		if (randomNumberStr == null) {
			randomNumberStr = new StringItem("Solve : ", null);
			randomNumberStr.setFont(getFont());
		}
		return randomNumberStr;
	}

	/**
	 * Returns an initiliazed instance of okCommand component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getOkCommand() {
		if (okCommand == null) {
			okCommand = new Command("Ok", Command.OK, 0);
		}
		return okCommand;
	}

	/**
	 * Returns an initiliazed instance of startCmd component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getStartCmd() {
		if (startCmd == null) {
			startCmd = new Command("Ok", Command.OK, 0);
		}
		return startCmd;
	}

	/**
	 * Returns an initiliazed instance of NextCmd component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getNextCmd() {
		if (NextCmd == null) {
			NextCmd = new Command("Next", Command.OK, 0);
		}
		return NextCmd;
	}

	/**
	 * Returns an initiliazed instance of font component.
	 * 
	 * @return the initialized component instance
	 */
	public Font getFont() {
		if (font == null) {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
		}
		return font;
	}

	/**
	 * Returns an initiliazed instance of answerTxt component.
	 * 
	 * @return the initialized component instance
	 */
	public TextField getAnswerTxt() {
		if (answerTxt == null) {
			// A NUMERIC field with a maximum of 3 characters fits every product here, since the
			// largest is 20 X 10 = 200.
			answerTxt = new TextField("Answer", null, 3, TextField.NUMERIC);
		}
		return answerTxt;
	}

	/**
	 * Returns an initiliazed instance of BackCmd component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getBackCmd() {
		if (BackCmd == null) {
			BackCmd = new Command("Go Back", Command.BACK, 0);
		}
		return BackCmd;
	}

	/**
	 * Returns an initiliazed instance of About component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getAbout() {
		if (About == null) {
			About = new Form("About", new Item[] { getAboutString(),
					getStringItem(), getStringItem1() });
			About.addCommand(getBackCommand());
			About.setCommandListener(this);
		}
		return About;
	}

	/**
	 * Returns an initiliazed instance of AboutString component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getAboutString() {
		if (AboutString == null) {
			AboutString = new StringItem("Developer Name",
					"Mr Jordan Example");
		}
		return AboutString;
	}

	/**
	 * Returns an initiliazed instance of backCommand1 component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getBackCommand1() {
		if (backCommand1 == null) {
			backCommand1 = new Command("Back", Command.BACK, 0);
		}
		return backCommand1;
	}

	/**
	 * Returns an initiliazed instance of backCommand component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getBackCommand() {
		if (backCommand == null) {
			backCommand = new Command("Back", Command.BACK, 0);
		}
		return backCommand;
	}

	/**
	 * Returns an initiliazed instance of backCommand3 component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getBackCommand3() {
		if (backCommand3 == null) {
			backCommand3 = new Command("Back", Command.BACK, 0);
		}
		return backCommand3;
	}

	/**
	 * Returns an initiliazed instance of backCommand4 component.
	 * 
	 * @return the initialized component instance
	 */
	public Command getBackCommand4() {
		if (backCommand4 == null) {
			backCommand4 = new Command("Back", Command.BACK, 0);
		}
		return backCommand4;
	}

	/**
	 * Returns an initiliazed instance of ReviewAnswers component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getReviewAnswers() {
		if (ReviewAnswers == null) {
			ReviewAnswers = new Form("Review Answers");
			ReviewAnswers.addCommand(getBackCommand());
			ReviewAnswers.setCommandListener(this);
		}
		return ReviewAnswers;
	}

	/**
	 * Returns an initiliazed instance of List2 component.
	 * 
	 * @return the initialized component instance
	 */
	public List getList2() {
		if (List2 == null) {
			List2 = new List("Table Type", List.IMPLICIT);
			List2.append("Sequencial Table", null);
			List2.append("Random Table", null);
			List2.addCommand(getBackCommand());
			List2.setCommandListener(this);
			List2.setSelectedFlags(new boolean[] { false, false });
		}
		return List2;
	}

	/**
	 * Performs an action assigned to the selected list element in the List2
	 * component.
	 */
	public void List2Action() {
		String __selectedString = getList2().getString(
				getList2().getSelectedIndex());

		if (__selectedString != null) {
			// Mode names are compared as text and must match the entries appended in getList2,
			// spelling included.
			if (__selectedString.equals("Sequencial Table")) {
				isRandom = false;
				// Sequential mode restarts at row 1 of the first table in the chosen range each
				// time it is selected.
				xMain = xMinimum;
				yMain = 1;

				switchDisplayable(null, getRandomNumber());

				// The label is set directly here rather than through generateRandomNumber, which
				// would step past the first question.
				getRandomNumberStr().setText(
						Integer.toString(xMain) + " X "
								+ Integer.toString(yMain));
			} else if (__selectedString.equals("Random Table")) {
				// Random mode draws a new pair from the chosen range at once, and again after each
				// answer.
				isRandom = true;
				generateRandomNumber();

				switchDisplayable(null, getRandomNumber());
			}
		}
	}

	/**
	 * Returns an initiliazed instance of stringItem component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getStringItem() {
		if (stringItem == null) {
			stringItem = new StringItem("Application Name",
					"Random Math Table");
		}
		return stringItem;
	}

	/**
	 * Returns an initiliazed instance of stringItem1 component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getStringItem1() {
		if (stringItem1 == null) {
			stringItem1 = new StringItem("Version", "2.0.0");
		}
		return stringItem1;
	}

	/**
	 * Returns an initiliazed instance of HelpFrm component.
	 * 
	 * @return the initialized component instance
	 */
	public Form getHelpFrm() {
		if (HelpFrm == null) {
			HelpFrm = new Form("Help", new Item[] { getStringItem2() });
			HelpFrm.addCommand(getBackCmd());
			HelpFrm.setCommandListener(this);
		}
		return HelpFrm;
	}

	/**
	 * Returns an initiliazed instance of stringItem2 component.
	 * 
	 * @return the initialized component instance
	 */
	public StringItem getStringItem2() {
		if (stringItem2 == null) {
			stringItem2 = new StringItem(
					"Help",
					"This Application helps the kids who learn the Mathametic tables from 1 to 10 and 11 to 20. This application will be used to practice the math tables. This appplication works on two modes; 1) Random : For random questions and 2) Sequencial : For normal sequence of math tables. Statistics option willl show all the question and answer given by kid and will stat whether it is true or false.");
		}
		return stringItem2;
	}

	/**
	 * Returns a display instance.
	 * 
	 * @return the display instance.
	 */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	/**
	 * Exits MIDlet.
	 */
	public void exitMIDlet() {
		// The display is cleared before destroyApp and notifyDestroyed end the MIDlet.
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Called when MIDlet is started. Checks whether the MIDlet have been
	 * already started and initialize/starts or resumes the MIDlet.
	 */
	public void startApp() {
		// startApp runs again after every pause; the flag lets a resume skip startMIDlet, so the
		// menu and the current question are not reset.
		if (midletPaused) {
			resumeMIDlet();
		} else {
			initialize();
			startMIDlet();
		}
		// The flag is cleared on both paths so that only a pauseApp in between counts as a resume.
		midletPaused = false;
	}

	/**
	 * Called when MIDlet is paused.
	 */
	public void pauseApp() {

		midletPaused = true;
	}

	/**
	 * Called to signal the MIDlet to terminate.
	 * 
	 * @param unconditional   if true, then the MIDlet has to be unconditionally
	 *                terminated and all resources has to be released.
	 */
	public void destroyApp(boolean unconditional) {
	}
}
