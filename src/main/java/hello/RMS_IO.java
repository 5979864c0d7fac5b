package hello;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Stores a phone number and a PIN as consecutive records in one MIDP record store, numbers first
 * and PINs second in each pair.
 */
public class RMS_IO {

	static RecordStore rs = null;
	// nome del record store da usare
	static final String RECORD_STORE = "telefono";

	static void openRMS() {

		try {
			// The true flag creates the store when it does not exist yet; on failure rs stays null
			// and later calls will throw.
			rs = RecordStore.openRecordStore(RECORD_STORE, true);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
	}

	static void closeRMS() {
		try {
			rs.closeRecordStore();
		} catch (Exception e) {
			System.err.println(e.toString());
		}
	}

	/**
	 * Only the last pair survives: each pass overwrites str and pin. With no records, two empty
	 * strings are appended.
	 */
	static void readRMS(Vector oggetto) {

		// variabili per la lettura dei dati
		String str = "";
		String pin = "";

		// un semplice buffer per ottenere dati dal record store
		// assicuratevi che sia abbastanza lungo per contenere
		// qualsiasi dato memorizzato nel record store che volete
		// leggere

		try {

			// Records longer than 100 bytes make getRecord throw, which ends the loop and keeps
			// the pair read so far.
			byte buffer[] = new byte[100];

			int len;

			// i record sono salvati a coppie: numero di telefono e PIN

			for (int i = 1; i <= rs.getNumRecords(); i = i + 2) {

				// ottenere il record "ith" dal record store
				// ed eseguire la copia dei dati nel buffer

				// questo tipo di chiamata procede per i record
				// in un record store nello stesso ordine
				// in cui vengono aggiunti tramite i metodi addRecord().

				len = rs.getRecord(i, buffer, 0);
				str = new String(buffer, 0, len);

				// stampare al console il record

				System.out.println("Record numero " + i + ": " + str);
				// With an odd record count, record i+1 does not exist and the read throws, leaving
				// pin from the previous pair.
				len = rs.getRecord(i + 1, buffer, 0);
				pin = new String(buffer, 0, len);

				System.out.println("Record numero " + (i + 1) + ": " + pin);

			}

		}

		catch (Exception e) {

			// notare i dettagli dell'errore se qualcosa va storto
			System.err.println(e.toString());
		}

		// qui esistono il numero di telefono ed il PIN letti per ultimi
		oggetto.addElement(str);
		oggetto.addElement(pin);
		
	}

	// ************************************************************************
	// Inserimento del numero di telefono e del PIN in un Record Store
	// ************************************************************************

	static void writeRMS(String numero, String Pin) {

		String sData = numero;

		// stampare al console l'informazione sui dati
		System.out
				.println("*************Salvataggio da Inserimento in corso di ******* "
						+ sData);

		// questa parte dello snippet inserisce i dati
		// all'interno del record store

		try {

			// converte persino la stringa in un byte[] per l'utilità
			byte[] record = sData.getBytes();

			// inserisce il record (byte[]) all'interno del record store
			// addRecord fa effettivamente l'aggiunta quindi questo è il metodo
			// da invocare
			// supponendo che qui non succeda errore mentre registra il vostro
			// record
			// allora il vostro dato sarà inserito dentro il record store

			rs.addRecord(record, 0, record.length);
			// The PIN must be added right after the number, since readRMS pairs records by
			// position (odd id = number, next id = PIN).
			sData = Pin;

			// converte persino la stringa in un byte[] per l'utilita
			record = sData.getBytes();

			// inserisce il record (byte[]) all'interno del record store
			// addRecord fa effettivamente l'aggiunta quindi questo è il metodo
			// da invocare
			// supponendo che qui non succeda errore mentre registra il vostro
			// record
			// allora il vostro dato sarà inserito dentro il record store

			rs.addRecord(record, 0, record.length);

		} catch (Exception e) {

			// notare i dettagli dell'errore se qualcosa va storto
			System.err.println(e.toString());

		}

	}

	/**
	 * Deleting fails if the store is still open, so closeRMS should run first; errors are only
	 * printed.
	 */
	static void deleteRMS() {
		if (RecordStore.listRecordStores() != null) {
			try {
				RecordStore.deleteRecordStore(RECORD_STORE);
			} catch (Exception e) {
				System.err.println(e.toString());
			}
		}
	}
}
