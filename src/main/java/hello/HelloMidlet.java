package hello;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.AbstractInfoScreen;
import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * MIDlet that builds short SMS command codes for a home-automation controller from menu choices
 * and sends them through SMSSender. CMD holds the code being built across two screens, and
 * ZonaClima holds the climate zone digit while the mode screen is open.
 */
public class HelloMidlet extends MIDlet implements CommandListener {
    /**
     * Starts empty. Screens that only append to it (RemotoOnOff) rely on an earlier screen having
     * set the letter prefix first.
     */
    private String CMD = "";
    private int sel_cmd=0;
    /**
     * Set to false in initialize when the record store class is missing. Every RMS_IO call is
     * guarded by this flag.
     */
    private boolean save_all=true;
    private char ZonaClima;

    private SplashScreen splashScreen1;
    private Image image1;
    private Font font1;
    private Ticker ticker1;
    private List list1;
    private Command exitCommand1;
    private Form Impianto;
    private ImageItem imageItem1;
    private ChoiceGroup choiceGroup1;
    private Image image2;
    private Command backCommand1;
    private Command SendImpianto;
    private Form Clima;

    private Command backCommand2;
    private Command SendClima;
    private ImageItem imageItem2;
    private ChoiceGroup choiceGroup2;
    private Image image3;
    private Command okCommand1;
    private Form Remoto;
    private ImageItem imageItem3;
    private ChoiceGroup choiceGroup3;
    private Image image4;
    private Command backCommand3;
    private Command SendRemoto;
    private Alert alert1;
    private Form Conferma;
    private TextField NTEL;
    private TextField PIN;
    private Command SendSMS;
    private Command backCommand4;
    private Command ImpostazioniCMD;
    private Command SaveCMD;
    private Command backCommand5;
    private Form RemotoOnOff;
    private Command okCommand2;
    private Command cancelCommand1;
    private ImageItem imageItem4;
    private ChoiceGroup choiceGroup4;
    private Form RichiestaStato;
    private Command backCommand6;
    private Command backCommand7;
    private Command itemCommand1;
    private TextField NTEL2;
    private Form ImpostaTEL;
    private TextField NTEL3;
    private Command okCommand3;
    private Command okCommand4;
    private Command backCommand8;
    private ChoiceGroup choiceGroup5;
    private TextField PIN2;
    private ImageItem imageItem5;
    private Image image5;
    private ImageItem imageItem6;
    private Image image6;
    private Form ListaClima;
    private ChoiceGroup choiceGroup7;
    private ImageItem imageItem7;

    /**
     * Initilizes the application.
     * It is called from <code>startApp</code>.
     */
    private void initialize() {
    	// imageItem5 is built here instead of lazily because get_ImpostaTEL uses the field
    	// directly, not a getter. It must exist before that form is first created.
    	imageItem5 = new ImageItem("Impostazioni", get_image5(), ImageItem.LAYOUT_DEFAULT, null);
        getDisplay().setCurrent(get_splashScreen1());

   // Il supporto SMS è necessario; senza RMS non si possono salvare i dati
// Controllo del supporto SMS
        try{
            // Checks that the messaging API is present by loading its class by name. This avoids
            // linking against it on phones that lack it.
            Class.forName("javax.wireless.messaging.Message");
        }catch (ClassNotFoundException cnfe)
        {
            Alert alert1 = new Alert("Errore", "Questo telefono non supporta la l'invio di SMS da applicazioni java."+
                "L'applicazione sarà terminata.", null, AlertType.ERROR);
            alert1.setTimeout(Alert.FOREVER);
            getDisplay().setCurrent(alert1);
            // Exiting right after setCurrent means the error alert may not stay on screen. The app
            // is destroyed whether or not the user reads it.
            exitMIDlet();
        }      
// Controllo del supporto RMS
        try{
            // Without the record store the app keeps running, but saved number and PIN are neither
            // read nor written.
            Class.forName("javax.microedition.rms.RecordStore");
        }catch (ClassNotFoundException cnfe)
        {
            save_all=false;
            Alert alert1 = new Alert("Avviso", "Questo telefono non supporta il salvataggio di dati"+
                                              " in applicazioni java. Non sarà possibile salvare i dati recenti"+
                                              " durante l'esecuzione della applicazione.", null, AlertType.WARNING);
            alert1.setTimeout(Alert.FOREVER);
            getDisplay().setCurrent(alert1);
        } 
    }
    
    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that ws invoked
     * @param displayable the Displayable on which the command was invoked
     */
 
    public void commandAction(Command command, Displayable displayable) {
        // The whole app's navigation goes through this one listener. Each branch is picked by the
        // screen the command came from, so a command object shared by two screens acts according
        // to that screen.
        if (displayable == splashScreen1) {
            if (command == SplashScreen.DISMISS_COMMAND) {  
                getDisplay().setCurrent(get_list1());           
            }
        } else if (displayable == list1) {
            if (command == exitCommand1) {
                exitMIDlet();
            } else if (command == List.SELECT_COMMAND) {
                // The index order must match the append order in get_list1. Reordering the menu
                // items without changing these cases sends the user to the wrong screen.
                switch (get_list1().getSelectedIndex()) {
                    case 0:
                        getDisplay().setCurrent(get_Impianto()); // Imposta Impianto
                        break;
                    case 1:
                        getDisplay().setCurrent(get_ListaClima()); // Gestione Clima                        
                        break;
                    case 2:
                        getDisplay().setCurrent(get_Remoto());
                        break;
                    case 3:
                        getDisplay().setCurrent(get_RichiestaStato()); // Richiesta Stato
                        break;
                    case 4:
                        getDisplay().setCurrent(get_ImpostaTEL());
                        break;
                        
                }
            }
        } else if (displayable == Impianto) {
            if (command == SendImpianto) {
                try{                    
                    // Only indexes 0 and 1 exist, giving "A1" (arm) or "A0" (disarm). Any other
                    // value leaves CMD as it was.
                    sel_cmd = choiceGroup1.getSelectedIndex();
                    if (sel_cmd == 0){
                        CMD="A1";
                    }
                    if (sel_cmd == 1){
                        CMD="A0";
                    }
                }catch(Exception e){e.printStackTrace();} 
                // Invia comando Impianto Alarme inserito, disinserito
                getDisplay().setCurrent(get_Conferma()); //Invia 
            } else if (command == backCommand1) {
                // Torna indietro al Menu Lista
                getDisplay().setCurrent(get_list1());
            }
        } else if (displayable == Remoto) {
            if (command == backCommand3) {
                // Torna indietro al Menu Lista
                getDisplay().setCurrent(get_list1());
            } else if (command == SendRemoto) {
                // Invia comandi Remoti
                try{                    
                    // Sets the letter prefix only. RemotoOnOff then appends the action digit, so
                    // for example "Comando 3" with "Off" becomes "D0". The letters skip E, which
                    // the status requests use.
                    sel_cmd = choiceGroup3.getSelectedIndex();
                    if (sel_cmd == 0){
                        CMD="B";
                    }
                    if (sel_cmd == 1){
                        CMD="C";
                    }
                    if (sel_cmd == 2){
                        CMD="D";
                    }
                    if (sel_cmd == 3){
                        CMD="F";
                    }
                    if (sel_cmd == 4){
                        CMD="G";
                    }
                    if (sel_cmd == 5){
                        CMD="H";
                    }
                    if (sel_cmd == 6){
                        CMD="I";
                    }
                    if (sel_cmd == 7){
                        CMD="L";
                    }
                }catch(Exception e){e.printStackTrace();} 
                // CMD is not complete yet at this point. The On/Off/Stato screen must come next to
                // add the suffix.
                getDisplay().setCurrent(get_RemotoOnOff());
            }
        } else if (displayable == Conferma) {
            if (command == SendSMS) {
           
                // Invia dati
                // The number and PIN are read from the Conferma fields at send time, so edits the
                // user makes there override the stored values.
                new SMSSender().inviaSMS(NTEL.getString(), PIN.getString(),CMD);
                //Ritorna al menu lista
                getDisplay().setCurrent(get_list1());
            } else if (command == backCommand4) {
                // Torna indietro al Menu Lista
                getDisplay().setCurrent(get_list1());
            }
        } else if (displayable == RemotoOnOff){
            if (command == cancelCommand1) {
                getDisplay().setCurrent(get_list1());
            } else if (command == okCommand2) {
                // Appends to whatever CMD holds. If no choice is selected (all flags start false),
                // the index may be -1, and nothing is appended.
                sel_cmd = choiceGroup4.getSelectedIndex();
                if (sel_cmd == 0){
                    // Digit mapping: On gives 1, Off gives 0, Stato gives 2.
                    CMD += "1";
                }
                if (sel_cmd == 1){
                    CMD += "0";
                }
                if (sel_cmd == 2){
                    CMD += "2";
                }                    
                // The same okCommand2/cancelCommand1 objects are also on the Clima form. The
                // displayable check above is what separates the two meanings.
                getDisplay().setCurrent(get_Conferma());                
            }
        } else if (displayable == RichiestaStato) {
            if (command == itemCommand1) {
                // Invia comando di richiesta stato
                
                try{                    
                    // The status codes run from "E1" to "E5" in the order of choiceGroup5. With no
                    // selection, CMD keeps its previous value and that value is what gets sent.
                    sel_cmd = choiceGroup5.getSelectedIndex();
                    if (sel_cmd == 0){
                        CMD="E1";
                    }
                    if (sel_cmd == 1){
                        CMD="E2";
                    }
                    if (sel_cmd == 2){
                        CMD="E3";
                    }
                    if (sel_cmd == 3){
                        CMD="E4";
                    }
                    if (sel_cmd == 4){
                        CMD="E5";
                    }
                }catch(Exception e){e.printStackTrace();}                 
                // Status requests are sent with an empty PIN and the number typed in NTEL2. No
                // confirmation screen is shown.
                new SMSSender().inviaSMS(NTEL2.getString(), "",CMD);
                //Ritorna al menu lista
                getDisplay().setCurrent(get_list1());
            } else if (command == backCommand7) {
                getDisplay().setCurrent(get_list1());
            }
        } else if (displayable == ImpostaTEL) {
            if (command == okCommand4) {
                //  Salva i dati immessi
                if(save_all){
                    // Saves by clearing the store and writing one record pair, so only the latest
                    // number and PIN are kept. get_Conferma and get_RichiestaStato expect the
                    // number at index 0 and the PIN at index 1.
                    RMS_IO.deleteRMS();
                    RMS_IO.openRMS();
                    RMS_IO.writeRMS( NTEL3.getString(), PIN2.getString());
                    RMS_IO.closeRMS();
                    // Built forms read the store only once, so they take the new pair here.
                    get_NTEL().setString(NTEL3.getString());
                    get_PIN().setString(PIN2.getString());
                    get_NTEL2().setString(NTEL3.getString());
                    getDisplay().setCurrent(get_list1());
                }else{
                    // The list follows once the user dismisses this alert.
                    Alert alert1 = new Alert("Errore", "Attenzione", null, AlertType.WARNING);
                    alert1.setTimeout(Alert.FOREVER);
                    getDisplay().setCurrent(alert1, get_list1());
                }
            } else if (command == backCommand8) {
                getDisplay().setCurrent(get_list1());
            }
        }else if (displayable == ListaClima) {
            // backCommand3 is shared with the Remoto form. Both return to the main list.
            if (command == backCommand3) {
                getDisplay().setCurrent(get_list1());
            } else if (command == SendClima) {
                
                try{                    
                    // Each zone sets a base character that is 4 apart: '0', '4', '8', 'C'. The
                    // mode offset added on the Clima screen then picks one hex digit per zone and
                    // mode.
                    sel_cmd = choiceGroup7.getSelectedIndex();
                    if (sel_cmd == 0){
                        ZonaClima = '0';
                    }
                    if (sel_cmd == 1){
                        ZonaClima = '4';
                    }
                    if (sel_cmd == 2){
                        ZonaClima = '8';
                    }
                    if (sel_cmd == 3){
                        ZonaClima = 'C';
                    }
                }catch(Exception e){e.printStackTrace();}                 
                // The full code is built only after the mode is chosen on Clima. If no zone is
                // selected, ZonaClima keeps its last value, which is 0 on first use.
                getDisplay().setCurrent(get_Clima());
   
        }
        }else if (displayable == Clima) {
            if (command == cancelCommand1) {
                
                getDisplay().setCurrent(get_list1());
            } else if (command == okCommand2) {
                
                // Mode offsets: Auto adds 3, Economy 2, Confort 1, Off 0. For example, zone 2
                // ('4') in Auto gives '7'. Zone 3 ('8') in Auto gives ';', which is mapped to 'B'
                // below.
                sel_cmd = choiceGroup2.getSelectedIndex();
                if (sel_cmd == 0){
                    ZonaClima += 3;
                }
                if (sel_cmd == 1){
                    ZonaClima += 2;
                }
                if (sel_cmd == 2){
                    ZonaClima += 1;
                }
                if (sel_cmd == 3){
                    ZonaClima += 0;
                }
                // Le zone sono codificate in esadecimale
                if (ZonaClima==':') ZonaClima = 'A';
                if (ZonaClima==';') ZonaClima = 'B';
                
                // Example: zone 3 Economy gives '8'+2 = ':' then 'A', so CMD is "TA".
                CMD = "T"+ZonaClima;
                getDisplay().setCurrent(get_Conferma());
                
            }
        }
    }

    /**
     * Returns a display instance.
     * @return the display instance.
         */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // Clears the screen before destroyApp and notifyDestroyed tell the platform the MIDlet is
        // finished.
        getDisplay().setCurrent(null);        
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Returns an initiliazed instance of splashScreen1 component.
     * @return the initialized component instance
         */
    public SplashScreen get_splashScreen1() {
        if (splashScreen1 == null) {
            splashScreen1 = new SplashScreen(getDisplay());
            splashScreen1.setCommandListener(this);
            splashScreen1.setTitle("Menu Domotico");
            splashScreen1.setTicker(get_ticker1());
            splashScreen1.setText("");
            splashScreen1.setImage(get_image1());
            splashScreen1.setTextFont(get_font1());
            // The timeout is in milliseconds. After 2 s the splash screen dismisses itself, and
            // commandAction receives DISMISS_COMMAND, which opens the main list.
            splashScreen1.setTimeout(2000);
        }
        
        return splashScreen1;
    }

    /**
     * Returns an initiliazed instance of image1 component.
     * @return the initialized component instance
     */
    public Image get_image1() {
        if (image1 == null) {
            try {
                // On failure the image stays null and the splash screen is shown without a
                // picture. A later call tries to load it again.
                image1 = Image.createImage("/Splash.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image1;
    }

    /**
     * Returns an initiliazed instance of font1 component.
     * @return the initialized component instance
             */
    public Font get_font1() {
        if (font1 == null) {
            font1 = Font.getFont(Font.FONT_STATIC_TEXT);
        }
        
        
        
        return font1;
    }

    /**
     * Returns an initiliazed instance of ticker1 component.
     * @return the initialized component instance
         */
    public Ticker get_ticker1() {
        if (ticker1 == null) {
            ticker1 = new Ticker("Caricamento....");
        }
        return ticker1;
    }

    /**
     * Returns an initiliazed instance of list1 component.
     * @return the initialized component instance
         */
    public List get_list1() {
        if (list1 == null) {
            // IMPLICIT list: selecting an item fires List.SELECT_COMMAND, which commandAction
            // handles by index.
            list1 = new List(null, Choice.IMPLICIT);
            list1.append("Impianto", null);
            list1.append("Gestione Clima", null);
            list1.append("Attuatori e Scenari", null);            
            list1.append("Richiesta Stato", null);
            list1.append("Impostazioni", null);
            
            list1.addCommand(get_exitCommand1());
            list1.setCommandListener(this);
            list1.setSelectedFlags(new boolean[] {false,  false, false, false, false });
        }
        return list1;
    }

    /**
     * Returns an initiliazed instance of exitCommand1 component.
     * @return the initialized component instance
         */
    public Command get_exitCommand1() {
        if (exitCommand1 == null) {
            exitCommand1 = new Command("Exit", Command.EXIT, 1);
        }
        return exitCommand1;
    }

    /**
     * Returns an initiliazed instance of Impianto component.
     * @return the initialized component instance
         */
    public Form get_Impianto() {
        if (Impianto == null) {
            // Form getters are lazy. Each form and its items are created once and reused, so
            // selections made earlier are kept on the next visit.
            Impianto = new Form(null, new Item[] { get_imageItem1(), get_choiceGroup1() });
            Impianto.addCommand(get_backCommand1());
            Impianto.addCommand(get_SendImpianto());
            Impianto.setCommandListener(this);
        }
        return Impianto;
    }

    /**
     * Returns an initiliazed instance of imageItem1 component.
     * @return the initialized component instance
         */
    public ImageItem get_imageItem1() {
        if (imageItem1 == null) {
            imageItem1 = new ImageItem("Impianto", get_image2(), ImageItem.LAYOUT_DEFAULT, null);
        }
        return imageItem1;
    }

    /**
     * Returns an initiliazed instance of choiceGroup1 component.
     * @return the initialized component instance
         */
    public ChoiceGroup get_choiceGroup1() {
        if (choiceGroup1 == null) {
            choiceGroup1 = new ChoiceGroup("", Choice.EXCLUSIVE);
            choiceGroup1.append("Inserisci Antifurto", null);
            choiceGroup1.append("Disinserisci Antifurto", null);
            // Arming starts preselected, so SendImpianto always has an index that maps to a code.
            choiceGroup1.setSelectedFlags(new boolean[] { true, false});
        }
        return choiceGroup1;
    }
    
    /**
     * Returns an initiliazed instance of image2 component.
     * @return the initialized component instance
         */
    public Image get_image2() {
        if (image2 == null) {
            try {
                image2 = Image.createImage("/impianto.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        
        return image2;
    }

    /**
     * Returns an initiliazed instance of backCommand1 component.
     * @return the initialized component instance
         */
    public Command get_backCommand1() {
        if (backCommand1 == null) {
            backCommand1 = new Command("Back", Command.BACK, 1);
        }
        return backCommand1;
    }

    /**
     * Returns an initiliazed instance of SendImpianto component.
     * @return the initialized component instance
         */
    public Command get_SendImpianto() {
        if (SendImpianto == null) {
            SendImpianto = new Command("Invia", Command.ITEM, 1);
        }
        
        return SendImpianto;
    }

    /**
     * Returns an initiliazed instance of Clima component.
     * @return the initialized component instance
             */
    public Form get_Clima() {
        if (Clima == null) {
            // This form shares okCommand2 and cancelCommand1 with RemotoOnOff.
            Clima = new Form(null, new Item[] { get_imageItem2(), get_choiceGroup2() });
            Clima.addCommand(get_okCommand2());
            Clima.addCommand(get_cancelCommand1());
            Clima.setCommandListener(this);                 
        }
        
        return Clima;
    }

    /**
     * Returns an initiliazed instance of backCommand2 component.
     * @return the initialized component instance
         */
    public Command get_backCommand2() {
        if (backCommand2 == null) {
            backCommand2 = new Command("Back", Command.BACK, 1);
        }
        return backCommand2;
    }

    /**
     * Returns an initiliazed instance of SendClima component.
     * @return the initialized component instance
         */
    public Command get_SendClima() {
        if (SendClima == null) {
            SendClima = new Command("Invia", Command.ITEM, 1);
        }
        
        return SendClima;
    }

    /**
     * Returns an initiliazed instance of imageItem2 component.
     * @return the initialized component instance
         */
    public ImageItem get_imageItem2() {
        if (imageItem2 == null) {
            imageItem2 = new ImageItem("Clima", get_image3(), ImageItem.LAYOUT_DEFAULT, null);
        }
        
        return imageItem2;
    }

    /**
     * Returns an initiliazed instance of choiceGroup2 component.
     * @return the initialized component instance
         */
    public ChoiceGroup get_choiceGroup2() {
        if (choiceGroup2 == null) {
            choiceGroup2 = new ChoiceGroup("", Choice.EXCLUSIVE);
            choiceGroup2.append("Auto", null);
            choiceGroup2.append("Economy", null);
            choiceGroup2.append("Confort", null);
            choiceGroup2.append("Off", null);
            // Auto starts selected. The selection is kept across visits because the form is
            // created only once.
            choiceGroup2.setSelectedFlags(new boolean[] {true, false , false, false });            
        }
        
        return choiceGroup2;
    }

    /**
     * Returns an initiliazed instance of image3 component.
     * @return the initialized component instance
         */
    public Image get_image3() {
        if (image3 == null) {
            try {
                image3 = Image.createImage("/clima.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image3;
    }

    /**
     * Returns an initiliazed instance of okCommand1 component.
     * @return the initialized component instance
         */
    public Command get_okCommand1() {
        if (okCommand1 == null) {
            okCommand1 = new Command("Command", Command.OK, 1);
        }
        return okCommand1;
    }

    /**
     * Returns an initiliazed instance of Remoto component.
     * @return the initialized component instance
         */
    public Form get_Remoto() {
        if (Remoto == null) {
            Remoto = new Form(null, new Item[] { get_imageItem3(), get_choiceGroup3() });
            Remoto.addCommand(get_backCommand3());
            Remoto.addCommand(get_SendRemoto());
            Remoto.setCommandListener(this);            
        }
        return Remoto;
    }

    /**
     * Returns an initiliazed instance of imageItem3 component.
     * @return the initialized component instance
         */
    public ImageItem get_imageItem3() {
        if (imageItem3 == null) {
            imageItem3 = new ImageItem("Comando Remoto", get_image4(), ImageItem.LAYOUT_DEFAULT, null);
        }
        return imageItem3;
    }

    /**
     * Returns an initiliazed instance of choiceGroup3 component.
     * @return the initialized component instance
         */
    public ChoiceGroup get_choiceGroup3() {
        if (choiceGroup3 == null) {
            choiceGroup3 = new ChoiceGroup("", Choice.EXCLUSIVE);
            choiceGroup3.append("Comando 1", null);
            choiceGroup3.append("Comando 2", null);
            choiceGroup3.append("Comando 3", null);
            choiceGroup3.append("Comando 4", null);
            choiceGroup3.append("Comando 5", null);
            choiceGroup3.append("Comando 6", null);
            choiceGroup3.append("Comando 7", null);
            choiceGroup3.append("Telegestione", null);
     
            
            // No command starts selected. Sending with nothing chosen leaves the previous CMD
            // prefix in place.
            choiceGroup3.setSelectedFlags(new boolean[] { false, false, false, false, false, false, false, false });            
        }        
        return choiceGroup3;
        
    }

    /**
     * Returns an initiliazed instance of image4 component.
     * @return the initialized component instance
         */
    public Image get_image4() {
        if (image4 == null) {
            try {
                image4 = Image.createImage("/remoto.png");
             } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        
        return image4;
    }

    /**
     * Returns an initiliazed instance of backCommand3 component.
     * @return the initialized component instance
         */
    public Command get_backCommand3() {
        if (backCommand3 == null) {
            backCommand3 = new Command("Back", Command.BACK, 1);
        }
        return backCommand3;
    }

    /**
     * Returns an initiliazed instance of SendRemoto component.
     * @return the initialized component instance
         */
    public Command get_SendRemoto() {
        if (SendRemoto == null) {
            SendRemoto = new Command("Invia", Command.ITEM, 1);
        }
        
        return SendRemoto;
    }

    /**
     * Returns an initiliazed instance of alert1 component.
     * @return the initialized component instance
         */
    public Alert get_alert1() {
        if (alert1 == null) {
            // This no-argument variant shares the alert1 field with get_alert1(String). Whichever
            // runs first fixes the message for both.
            alert1 = new Alert("Attenzione", "#errore generico#", null, AlertType.ERROR);
            alert1.setTimeout(Alert.FOREVER);
            
        }
        
        return alert1;
    }

    /**
     * Returns an initiliazed instance of Conferma component.
     * @return the initialized component instance
         */
    public Form get_Conferma() {
        // The stored number and PIN are loaded only the first time this form is built. A later
        // save in ImpostaTEL sets these fields itself.
        if (Conferma == null) {
            Conferma = new Form(null, new Item[] { get_NTEL(), get_PIN() });
            Conferma.addCommand(get_SendSMS());
            Conferma.addCommand(get_backCommand4());
            Conferma.setCommandListener(this);
            
            if(save_all){
            RMS_IO.openRMS();
            String ret ="";
            String pin = "";
            Vector oggetto = new Vector();
            RMS_IO.readRMS(oggetto);
            // Expects at least two String elements. An empty store would make elementAt throw
            // here.
            ret = (String) oggetto.elementAt(0);
            pin = (String)oggetto.elementAt(1);
            RMS_IO.closeRMS();
            NTEL.setString(ret);
            PIN.setString(pin);
            };
        }
        return Conferma;
    }

    /**
     * Returns an initiliazed instance of NTEL component.
     * @return the initialized component instance
         */
    public TextField get_NTEL() {
        if (NTEL == null) {
            // At most 16 characters, and the input is restricted to phone-number characters.
            NTEL = new TextField("N Telefono", null, 16, TextField.PHONENUMBER);
        }
        return NTEL;
    }

    /**
     * Returns an initiliazed instance of PIN component.
     * @return the initialized component instance
         */
    public TextField get_PIN() {
        if (PIN == null) {
            // At most 4 digits, and the input is masked as it is typed.
            PIN = new TextField("PIN", null, 4, TextField.NUMERIC + TextField.PASSWORD);
            
        }
        return PIN;
    }

    /**
     * Returns an initiliazed instance of SendSMS component.
     * @return the initialized component instance
         */
    public Command get_SendSMS() {
        if (SendSMS == null) {
            SendSMS = new Command("Invia Comando", Command.ITEM, 1);
        }
        return SendSMS;
    }

    /**
     * Returns an initiliazed instance of backCommand4 component.
     * @return the initialized component instance
             */
    public Command get_backCommand4() {
        if (backCommand4 == null) {
            backCommand4 = new Command("Back", Command.BACK, 1);
        }
        return backCommand4;
    }

    /**
     * Returns an initiliazed instance of ImpostazioniCMD component.
     * @return the initialized component instance
         */
    public Command get_ImpostazioniCMD() {
        if (ImpostazioniCMD == null) {
            ImpostazioniCMD = new Command("Impostazioni", Command.ITEM, 1);
        }
        return ImpostazioniCMD;
    }

    /**
     * Returns an initiliazed instance of SaveCMD component.
     * @return the initialized component instance
         */
    public Command get_SaveCMD() {
        if (SaveCMD == null) {
            SaveCMD = new Command("Salva", Command.ITEM, 1);
        }
        return SaveCMD;
    }

    /**
     * Returns an initiliazed instance of backCommand5 component.
     * @return the initialized component instance
         */
    public Command get_backCommand5() {
        if (backCommand5 == null) {
            backCommand5 = new Command("Back", Command.BACK, 1);
        }
        return backCommand5;
    }
    public Form get_RemotoOnOff() {
        if (RemotoOnOff == null) {
            // Reuses image4 from the Remoto screen, so both screens show the same picture.
            RemotoOnOff = new Form(null, new Item[] { get_imageItem4(),get_choiceGroup4() });
            RemotoOnOff.addCommand(get_okCommand2());
            RemotoOnOff.addCommand(get_cancelCommand1());
            RemotoOnOff.setCommandListener(this);
        }
        return RemotoOnOff;
    }

    /**
     * Returns an initiliazed instance of okCommand2 component.
     * @return the initialized component instance
         */
    public Command get_okCommand2() {
        if (okCommand2 == null) {
            
            okCommand2 = new Command("Ok", Command.OK, 1);
        }
        
        return okCommand2;
    }

    /**
     * Returns an initiliazed instance of cancelCommand1 component.
     * @return the initialized component instance
         */
    public Command get_cancelCommand1() {
        if (cancelCommand1 == null) {
            cancelCommand1 = new Command("Cancel", Command.CANCEL, 1);
        }        
        return cancelCommand1;
    }

    /**
     * Returns an initiliazed instance of imageItem4 component.
     * @return the initialized component instance
             */
    public ImageItem get_imageItem4() {
        if (imageItem4 == null) {
            imageItem4 = new ImageItem("Comando Remoto", get_image4(), ImageItem.LAYOUT_DEFAULT, null);
        }        
        return imageItem4;
    }

    /**
     * Returns an initiliazed instance of choiceGroup4 component.
     * @return the initialized component instance
         */
    public ChoiceGroup get_choiceGroup4() {
        if (choiceGroup4 == null) {
            choiceGroup4 = new ChoiceGroup("", Choice.EXCLUSIVE);
            choiceGroup4.append("On", null);
            choiceGroup4.append("Off", null);
            choiceGroup4.append("Stato", null);
            
            // With no option preselected, Ok may append nothing, and the bare letter prefix is
            // then sent.
            choiceGroup4.setSelectedFlags(new boolean[] { false, false, false });                    
        }
        return choiceGroup4;        
    }

    /**
     * Returns an initiliazed instance of RichiestaStato component.
     * @return the initialized component instance
         */
    public Form get_RichiestaStato() {
        if (RichiestaStato == null) {
            RichiestaStato = new Form(null, new Item[] { get_imageItem6(),get_choiceGroup5(),get_NTEL2()});
            RichiestaStato.addCommand(get_backCommand7());
            RichiestaStato.addCommand(get_itemCommand1());
            RichiestaStato.setCommandListener(this);
            
            if(save_all){                
                Vector oggetto = new Vector();
                // The store is read only to prefill the status number. The PIN is read but not
                // used, because status requests are sent without one.
                RMS_IO.openRMS();
                String ret = "";
                RMS_IO.readRMS(oggetto);
                ret = (String) oggetto.elementAt(0);
                RMS_IO.closeRMS();
                
                NTEL2.setString(ret);
            };
        }        
        return RichiestaStato;
    }

    /**
     * Returns an initiliazed instance of backCommand6 component.
     * @return the initialized component instance
         */
    public Command get_backCommand6() {
        if (backCommand6 == null) {
            backCommand6 = new Command("Back", Command.BACK, 1);
        }
        return backCommand6;
    }

    /**
     * Returns an initiliazed instance of backCommand7 component.
     * @return the initialized component instance
         */
    public Command get_backCommand7() {
        if (backCommand7 == null) {
            backCommand7 = new Command("Back", Command.BACK, 1);
        }
        return backCommand7;
    }

    /**
     * Returns an initiliazed instance of itemCommand1 component.
     * @return the initialized component instance
         */
    public Command get_itemCommand1() {
        if (itemCommand1 == null) {
            itemCommand1 = new Command("Invia", Command.ITEM, 1);
        }
        return itemCommand1;
    }

    /**
     * Returns an initiliazed instance of NTEL2 component.
     * @return the initialized component instance
         */
    public TextField get_NTEL2() {
        if (NTEL2 == null) {
            // Unlike NTEL, this field takes any text, up to 16 characters.
            NTEL2 = new TextField("N Telefono", null, 16, TextField.ANY);
        }
        return NTEL2;
    }

    /**
     * Returns an initiliazed instance of ImpostaTEL component.
     * @return the initialized component instance
         */
    public Form get_ImpostaTEL() {
        if (ImpostaTEL == null) {
            // Uses the imageItem5 field directly, so it relies on initialize having set it
            // beforehand.
            ImpostaTEL = new Form("Imposta telefono e PIN", new Item[] { imageItem5 ,get_NTEL3(),get_PIN2() });
            ImpostaTEL.addCommand(get_okCommand4());
            ImpostaTEL.addCommand(get_backCommand8());
            ImpostaTEL.setCommandListener(this);
            
        }        
        return ImpostaTEL;
    }

    /**
     * Returns an initiliazed instance of NTEL3 component.
     * @return the initialized component instance
         */
    public TextField get_NTEL3() {
        if (NTEL3 == null) {
            // Up to 16 digits, the most that the Conferma and RichiestaStato fields take.
            NTEL3 = new TextField("Numero:", null, 16, TextField.NUMERIC);
        }
        return NTEL3;
    }

    /**
     * Returns an initiliazed instance of okCommand3 component.
     * @return the initialized component instance
         */
    public Command get_okCommand3() {
        if (okCommand3 == null) {
            okCommand3 = new Command("Ok", Command.OK, 1);
        }
        return okCommand3;
    }

    /**
     * Returns an initiliazed instance of okCommand4 component.
     * @return the initialized component instance
         */
    public Command get_okCommand4() {
        if (okCommand4 == null) {
            okCommand4 = new Command("Ok", Command.OK, 1);
        }
        return okCommand4;
    }

    /**
     * Returns an initiliazed instance of backCommand8 component.
     * @return the initialized component instance
         */
    public Command get_backCommand8() {
        if (backCommand8 == null) {
            backCommand8 = new Command("Back", Command.BACK, 1);
        }
        return backCommand8;
    }

    

    /**
     * Returns an initiliazed instance of choiceGroup5 component.
     * @return the initialized component instance
         */
    public ChoiceGroup get_choiceGroup5() {
        if (choiceGroup5 == null) {
            choiceGroup5 = new ChoiceGroup("Stati disponibili:", Choice.EXCLUSIVE);
            choiceGroup5.append("Generale", null);
            choiceGroup5.append("Sicurezza", null);
            choiceGroup5.append("Clima Easy", null);
            choiceGroup5.append("Domotica Easy", null);
            choiceGroup5.append("Domotica Full", null);
            choiceGroup5.setSelectedFlags(new boolean[] {false,false,false,false,false});
        }
        return choiceGroup5;
    }

    /**
     * Returns an initiliazed instance of PIN2 component.
     * @return the initialized component instance
         */
    public TextField get_PIN2() {
        if (PIN2 == null) {
            // Digits only, like the Conferma PIN field that receives it.
            PIN2 = new TextField("PIN:", null, 4, TextField.NUMERIC + TextField.PASSWORD);
        }
        return PIN2;
    }

    /**
     * Returns an initiliazed instance of image5 component.
     * @return the initialized component instance
         */
    public Image get_image5() {
        if (image5 == null) {
            try {
                image5 = Image.createImage("/Impostazioni.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image5;
    }

    /**
     * Returns an initiliazed instance of imageItem6 component.
     * @return the initialized component instance
         */
    public ImageItem get_imageItem6() {
        if (imageItem6 == null) {
            imageItem6 = new ImageItem("Richiesta Stato", get_image6(), ImageItem.LAYOUT_DEFAULT, null);
        }
        
        return imageItem6;
    }

    /**
     * Returns an initiliazed instance of image6 component.
     * @return the initialized component instance
         */
    public Image get_image6() {
        if (image6 == null) {
            try {
                image6 = Image.createImage("/richiesta_stato.png");
           
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image6;
    }

    /**
     * Returns an initiliazed instance of ListaClima component.
     * @return the initialized component instance
         */
    public Form get_ListaClima() {
        if (ListaClima == null) {
            // Shares backCommand3 with the Remoto form.
            ListaClima = new Form(null, new Item[] { get_imageItem7(), get_choiceGroup7()});
            ListaClima.addCommand(get_backCommand3());
            ListaClima.addCommand(get_SendClima());
            ListaClima.setCommandListener(this);
        }
        
        return ListaClima;
    }

    /**
     * Returns an initiliazed instance of choiceGroup7 component.
     * @return the initialized component instance
         */
    public ChoiceGroup get_choiceGroup7() {
        if (choiceGroup7 == null) {
            choiceGroup7 = new ChoiceGroup("", Choice.EXCLUSIVE);
            choiceGroup7.append("Clima 1", null);
            choiceGroup7.append("Clima 2 ( Mylos H.A.)", null);
            choiceGroup7.append("Clima 3 ( Mylos H.A.)", null);
            choiceGroup7.append("Clima 4 ( Mylos H.A.)", null);
            
            
            choiceGroup7.setSelectedFlags(new boolean[] { false, false, false, false });            
        }
                
        return choiceGroup7;        
    }

    /**
     * Returns an initiliazed instance of imageItem7 component.
     * @return the initialized component instance
         */
    public ImageItem get_imageItem7() {
        if (imageItem7 == null) {
            imageItem7 = new ImageItem("Zone", get_image3(), ImageItem.LAYOUT_DEFAULT, null);
        }
        return imageItem7;
    }


    
        /**
     * Returns an initiliazed instance of alert1 component.
     * @return the initialized component instance
         */
    public Alert get_alert1(String Messaggio) {
        if (alert1 == null) {
            // The message is used only when the alert is first created. Later calls return the
            // same alert with its first message.
            alert1 = new Alert("Attenzione", Messaggio, null, AlertType.ERROR);
            alert1.setTimeout(Alert.FOREVER);
        }
        
        return alert1;
    }

    
    public void startApp() {
        // The platform may call startApp again after a pause, and this runs initialize each time,
        // which shows the splash screen and alerts again.
        initialize();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {                
    }

    /**
     * Splits str at every ch. Pieces are trimmed and empty ones dropped.
     */
    public static String[] split(String str, String ch) {
            java.util.Vector v = new java.util.Vector();
            while (str.indexOf(ch) != -1)
            {
                    String tmp = str.substring(0, str.indexOf(ch)).trim();
                    if (tmp.length() > 0) v.addElement(tmp);
                    str = str.substring(str.indexOf(ch) + ch.length(), str.length());
            }
            if (str.trim().length() > 0) v.addElement(str.trim());
            String[] returned = new String[v.size()];
            for (int i = 0; i < v.size(); i++) returned[i] = (String) v.elementAt(i);

            return returned;
    }

}
