/*
 * Drives HelloMidlet the way key presses would: it calls the screen getters, sets choice and text
 * fields, and invokes commandAction, then reads the printed output to check the text message that
 * was sent. Standard output and error are both copied into one shared buffer. Each test records
 * the buffer's size after startApp, so it looks only at its own output. Sending finishes on
 * another thread, so tests poll for a whole printed line. The setup starts the hosted emulator
 * from StartTest before it builds any midlet.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Each job through HelloMidlet's own screens and commands, as the phone's keys would drive it. */
public class ScreensTest {

    /**
     * Grows for the whole JVM run and is never cleared; each test reads it only from its own mark
     * onward.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        // Both streams are replaced once, when the class loads, with autoflush on, so every byte
        // printed by any thread, the emulator's included, also lands in console.
        System.setOut(new PrintStream(tee(System.out), true));
        System.setErr(new PrintStream(tee(System.err), true));
    }

    private static OutputStream tee(final PrintStream original) {
        return new OutputStream() {
            public void write(int b) {
                original.write(b);
                // Uses the same lock as printed(), so a snapshot of the buffer never races a
                // write.
                synchronized (console) {
                    console.write(b);
                }
            }
        };
    }

    private HelloMidlet midlet;
    private int mark;

    @Before
    public void startMidlet() throws Exception {
        StartTest.host();
        midlet = new HelloMidlet();
        midlet.startApp();
        // Taken after startApp, so whatever the midlet prints while starting lies outside every
        // test's view.
        mark = console.size();
    }

    /** What was printed since the test began. */
    private String printed() {
        synchronized (console) {
            return new String(console.toByteArray(), mark, console.size() - mark);
        }
    }

    /** Waits for the send thread to print a whole line that starts with the text, and returns it. */
    private String awaitLine(String start) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            String text = printed();
            // Only the text up to the last newline is split, so a line still being written cannot
            // match early; with "SMS to 33\nSMS" only "SMS to 33" is tested.
            String[] lines = text.substring(0, text.lastIndexOf('\n') + 1).split("\r?\n");
            for (int j = 0; j < lines.length; j++) {
                if (lines[j].startsWith(start)) {
                    return lines[j];
                }
            }
            Thread.sleep(10);
        }
        // Returned instead of failing, so the caller's assertEquals shows which line never came,
        // after about 5 seconds (500 polls of 10 ms).
        return "no line starting with " + start;
    }

    /**
     * Fills the confirmation form's number and PIN and fires its send command, the last step of
     * the three tests that send with a PIN.
     */
    private void confirm() {
        midlet.get_NTEL().setString("3331234567");
        midlet.get_PIN().setString("1234");
        midlet.commandAction(midlet.get_SendSMS(), midlet.get_Conferma());
    }

    @Test
    public void impiantoDisarmsTheAlarm() throws Exception {
        midlet.get_Impianto();
        midlet.get_choiceGroup1().setSelectedIndex(1, true);
        midlet.commandAction(midlet.get_SendImpianto(), midlet.get_Impianto());
        confirm();
        assertEquals("SMS to 3331234567: A0 1234", awaitLine("SMS to"));
    }

    @Test
    public void climaSetsZoneAndMode() throws Exception {
        midlet.get_ListaClima();
        midlet.get_choiceGroup7().setSelectedIndex(2, true);
        midlet.commandAction(midlet.get_SendClima(), midlet.get_ListaClima());
        midlet.get_choiceGroup2().setSelectedIndex(1, true);
        midlet.commandAction(midlet.get_okCommand2(), midlet.get_Clima());
        confirm();
        assertEquals("SMS to 3331234567: TA 1234", awaitLine("SMS to"));
    }

    @Test
    public void remotoSwitchesACommandOff() throws Exception {
        midlet.get_Remoto();
        midlet.get_choiceGroup3().setSelectedIndex(2, true);
        midlet.commandAction(midlet.get_SendRemoto(), midlet.get_Remoto());
        midlet.get_choiceGroup4().setSelectedIndex(1, true);
        midlet.commandAction(midlet.get_okCommand2(), midlet.get_RemotoOnOff());
        confirm();
        assertEquals("SMS to 3331234567: D0 1234", awaitLine("SMS to"));
    }

    @Test
    public void richiestaStatoSendsWithoutPin() throws Exception {
        midlet.get_RichiestaStato();
        midlet.get_choiceGroup5().setSelectedIndex(2, true);
        midlet.get_NTEL2().setString("3331234567");
        midlet.commandAction(midlet.get_itemCommand1(), midlet.get_RichiestaStato());
        // The text ends in a space where the other tests carry the PIN.
        assertEquals("SMS to 3331234567: E3 ", awaitLine("SMS to"));
    }

    @Test
    public void richiestaStatoRefusesAnEmptyNumber() throws Exception {
        midlet.get_RichiestaStato();
        midlet.get_NTEL2().setString("");
        midlet.commandAction(midlet.get_itemCommand1(), midlet.get_RichiestaStato());
        assertEquals("indirizzo SMS di formato non valido! ", awaitLine("indirizzo SMS"));
        // Searches all output since the mark, not one line, so this proves no message went out at
        // all.
        assertFalse(printed().contains("SMS to"));
    }

    @Test
    public void impostazioniKeepsOnlyTheLastPair() throws Exception {
        midlet.get_ImpostaTEL();
        midlet.get_NTEL3().setString("0611111111");
        midlet.get_PIN2().setString("0000");
        midlet.commandAction(midlet.get_okCommand4(), midlet.get_ImpostaTEL());
        midlet.get_NTEL3().setString("0612345678");
        midlet.get_PIN2().setString("4321");
        midlet.commandAction(midlet.get_okCommand4(), midlet.get_ImpostaTEL());

        RecordStore store = RecordStore.openRecordStore(RMS_IO.RECORD_STORE, false);
        // Two saves leave two records in the in-memory store, which is closed again before a fresh
        // midlet reads it.
        assertEquals(2, store.getNumRecords());
        store.closeRecordStore();
        // A new instance, never started, must show the second number and PIN on both the status
        // screen and the confirmation screen.
        HelloMidlet restarted = new HelloMidlet();
        restarted.get_RichiestaStato();
        assertEquals("0612345678", restarted.get_NTEL2().getString());
        restarted.get_Conferma();
        assertEquals("0612345678", restarted.get_NTEL().getString());
        assertEquals("4321", restarted.get_PIN().getString());
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        midlet.commandAction(midlet.get_exitCommand1(), midlet.get_list1());
        // After exit, the bridge no longer reports this midlet as the current one.
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void splitCutsAtEverySeparator() {
        // The four semicolons count as two separators with nothing between them, and that empty
        // piece does not appear in the result.
        assertArrayEquals(new String[] { "a", "b", "c" }, HelloMidlet.split("a;;b;;;;c", ";;"));
    }
}
