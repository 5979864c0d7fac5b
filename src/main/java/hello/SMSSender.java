package hello;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SMSSender implements Runnable{
	String pin;
	String telefono;
	String comando;

	public void inviaSMS() {		
		try {
			new Thread(this).start();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
	public void inviaSMS(String num, String pin, String  comando) {
		try {
			// Set before start so run on the new thread sees these values.
			this.pin=pin;
			this.telefono=num;
			this.comando=comando;
			new Thread(this).start();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public void run() {
		// For example, command "ON" and PIN "1234" give the payload "ON 1234".
		String payloadText = comando+" "+pin;

		MessageConnection messageconnection = null;

		try {
			messageconnection = (MessageConnection) Connector.open("sms://"+telefono);
			
			TextMessage sms = (TextMessage)messageconnection.newMessage("text");
			if(sms!=null){
			sms.setPayloadText(payloadText);
			messageconnection.send(sms);
			}
		} catch (IllegalArgumentException e) {
			System.err.println("indirizzo SMS di formato non valido! ");
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("errore di I/O");
			e.printStackTrace();
		}
		// Reached after either catch, so the connection is closed even when sending failed.
		if (messageconnection != null) {
			try {
				messageconnection.close();
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			}
		}
	}


}
