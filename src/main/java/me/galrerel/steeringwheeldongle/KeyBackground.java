/*
 * Runs a full-screen activity that shows a key layout defined by the remote side. Data comes in
 * over a ConnectionManager, is reassembled when it is too long for one chunk, and is painted onto
 * the keys of a KeyboardManager. Each chunk is stored in incomingText and incomingBytes through
 * the static setters. onDataChunk then parses it at once or collects it in assembledBytes until
 * the announced length has nearly arrived. parsePacket decodes tagged subpackets into per-page
 * tables sized for ten pages and answers some of them with short tokens. A LOX subpacket calls
 * loadPage, which copies one page's tables onto the keys, while the lifecycle callbacks restart
 * the Bluetooth or PC link and reload the feedback settings.
 */
package me.galrerel.steeringwheeldongle;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import me.galrerel.Connect.BluetoothDeviceActivity;
import me.galrerel.Einstellungen.Help;
import me.galrerel.Einstellungen.Info;
import me.galrerel.Einstellungen.Settings;

import org.apache.http.util.EncodingUtils;

import unnamed.BluetoothConnection;
import unnamed.BluetoothCancelListener;
import unnamed.BluetoothEnableListener;
import unnamed.ConnectionCallback;
import unnamed.PcConnection;
import unnamed.ConnectionManager;
import unnamed.KeyItem;
import unnamed.EventLogFactory;
import unnamed.EventLogger;
import unnamed.KeyboardManager;
import unnamed.KeyTokenSender;
import unnamed.NoOpBackgroundListener;
import unnamed.Texts;
import unnamed.WifiSettingsClickListener;

/**
 * Holds all layout tables as arrays that are allocated once in onCreate and filled in place.
 * Nothing is cleared between packets, so a page keeps its last received values until a later
 * subpacket overwrites them.
 */
public class KeyBackground extends Activity
{
	/**
	 * Preferences file opened in onCreate. onResume reads the feedback flags from it, and loadPage
	 * reads and writes the background counter in it.
	 */
	private SharedPreferences prefs;
	/**
	 * Only loadPage uses this editor, once, to record that the background has been shown.
	 */
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Created in onCreate after the keyboard. Every lifecycle callback reaches its bluetooth or
	 * pcConnection member, and parsePacket sends the reply tokens through it.
	 */
	private ConnectionManager connection;

	// Dongle Daten
	private byte[] matrix;
	/**
	 * Holds the BTP size bytes that are copied out of the packet before they are passed to
	 * keyboard.createKeys.
	 */
	private byte[] buttonData;
	/**
	 * Reassembly buffer of 20000 bytes that onDataChunk fills from index 0. receivedLength counts
	 * the bytes stored so far.
	 */
	private byte[] assembledBytes;
	/**
	 * One-byte array created once in onCreate and handed out through getSingleByte, so all callers
	 * share the same array.
	 */
	private byte[] singleByte;

	/**
	 * Button captions indexed as [page][item] and filled by CAP subpackets. loadPage reads one
	 * page of them.
	 */
	private String[][] buttonNames;
	/**
	 * Fixed-display labels from LAS subpackets, up to 300 entries, passed on to the fixed key when
	 * its type is 128.
	 */
	private String[] labels;
	/**
	 * Icon numbers per [page][key] from ICO. loadPage combines them with kinds to pick a drawable.
	 */
	private byte[][] icons;
	/**
	 * Per-key illumination flags from IBT. A zero turns a key's illumination off in loadPage, and
	 * any other value turns it on.
	 */
	private byte[][] illumination;
	/**
	 * Grid colours from COL, stored as three unsigned values (0..255) per key. Key i uses entries
	 * i*3 to i*3+2.
	 */
	private short[][] colors;
	/**
	 * Text colours from TOL, kept as three raw signed bytes per key in the same i*3 layout as
	 * colors.
	 */
	private byte[][] rgbValues;
	/**
	 * Icon kind per [page][key] from IGR. loadPage copies it into keyboard.buffer, which selects
	 * the icon family.
	 */
	private byte[][] kinds;
	/**
	 * LED state per [page][key]. LST fills it, and LED subpackets update single entries on the
	 * current page.
	 */
	private byte[][] buttonStates;
	private String buttonName;
	/**
	 * Page shown by the last loadPage call. LED updates are stored on this page, so a later reload
	 * repaints them.
	 */
	private int currentPage;
	/**
	 * Shared by the CAP, TOL, COL, IGR, ICO, LST and IBT handlers. Each of them overwrites it, so
	 * loadPage names as many keys as the last such subpacket announced.
	 */
	private int itemCount;

	// Einstellungen
	private int keyboardKind; // Wird als Byte übertragen
	/**
	 * Layout type string from resources. When it contains "Zahlenblock", loadPage skips the LED
	 * pass.
	 */
	private String keyboardType;
	private String keyboardName;

	// Verbindungsdaten
	private int expectedLength;
	/**
	 * Number of bytes stored in assembledBytes for the transfer in progress. It is reset to 0
	 * whenever a transfer completes or is dropped.
	 */
	private int receivedLength;
	/**
	 * Set and read only through setReady and getReady. This class itself never tests it.
	 */
	private boolean ready;
	/**
	 * True while onDataChunk is collecting the chunks that follow a DSZ announcement, instead of
	 * parsing each chunk alone.
	 */
	private boolean receiving;
	/**
	 * Set to "KEY" in onCreate. setKeyToken can replace it, and getKeyToken exposes it.
	 */
	private String keyToken;
	/**
	 * Reply "LOK" sent after DOK, SND and LOX subpackets.
	 */
	private String okToken;
	/**
	 * Reply "RDY" sent once an IBT subpacket has been stored.
	 */
	private String readyToken;
	/**
	 * Stores the raw bytes of the current chunk. onDataChunk reads this field, so it has to be
	 * set, together with the text, before onDataChunk is called.
	 */
	public static void setIncomingBytes(KeyBackground ka, byte[] bytes) {
		ka.incomingBytes = bytes;
	}
	/**
	 * Text form of the current chunk. parsePacket finds its tags in this text and then reads bytes
	 * from incomingBytes at the same index, so the two must describe the same chunk with one
	 * character per byte.
	 */
	private String incomingText;
	public static void setIncomingText(KeyBackground ka, String str) {
		ka.incomingText = str;
	}
	
	/**
	 * Reply assembled for a WBD subpacket: the three letters SOT followed by three single bytes.
	 */
	private String packet;
	/**
	 * From resources. When it is 1, onKeyDown and onKeyUp pass the volume keys to the keyboard
	 * instead of letting the system handle them.
	 */
	private int volumeKeyMode;
	private int freeVersion;
	/**
	 * Read from the "Vibration" preference (default 0) on every resume. A value of 1 enables
	 * vibration in playFeedback.
	 */
	private int vibrationEnabled;
	/**
	 * Read from the "Sound" preference (default 1) on every resume. A value of 1 enables the click
	 * sound in playFeedback.
	 */
	private int soundEnabled;
	private Vibrator vibrator;
	/**
	 * Built anew in onResume while sound is enabled and released in onPause.
	 */
	private SoundPool soundPool;
	private int soundId;
	private AudioManager audioManager;
	private byte[] incomingBytes;
	/**
	 * Owns the key views, the fixedKey status display and the kind buffer that loadPage writes
	 * into.
	 */
	private KeyboardManager keyboard;
	private KeyContainerLayout keyContainer;
	private Context appContext;

	// Mehrsprachigkeit
	private Texts texts;

	/**
	 * The static accessors from here to getReady let code that only holds a KeyBackground
	 * reference read or set these private fields.
	 */
	public static void setKeyToken(KeyBackground ka, String token) {
		ka.keyToken = token;
	}
	
	public static void setReady(KeyBackground ka, boolean ready) {
		ka.ready = ready;
	}
	
	public static byte[] getSingleByte(KeyBackground ka) {
		return ka.singleByte;
	}
	
	public static String getKeyToken(KeyBackground ka) {
		return ka.keyToken;
	}
	
	public static ConnectionManager getConnection(KeyBackground ka) {
		return ka.connection;
	}
	
	public static KeyboardManager getKeyboard(KeyBackground ka) {
		return ka.keyboard;
	}
	
	public static SharedPreferences getPrefs(KeyBackground ka) {
		return ka.prefs;
	}	
	
	public static boolean getReady(KeyBackground ka) {
		return ka.ready;
	}
	
	/**
	 * Reacts only to type 1. It vibrates for 50 ms when vibration is on and plays the loaded sound
	 * when sound is on. onResume fetches the vibrator exactly when vibrationEnabled becomes 1, so
	 * the flag and the vibrator stay in step.
	 */
	public static void playFeedback(KeyBackground ka, int type) {
		if (type == 1) { // down
			if (ka.vibrationEnabled == 1)
				ka.vibrator.vibrate(50);
			if (ka.soundEnabled == 1) {
				// Scales playback to the current media volume. For example, a stream volume of 6
				// with a maximum of 15 gives 6 / 15.0 = 0.4 for both channels.
				float volume = ka.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
						/ (float) ka.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				ka.soundPool.play(ka.soundId, volume, volume, 1, 0, 1f);
			}
		}
	}	
	
	/**
	 * Shows a modal dialog with the given text. The "OK" button uses NoOpBackgroundListener, and
	 * every catch block in this class that reports an error goes through here with its own error
	 * number.
	 */
	private void showError(String err) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Error");
		adb.setMessage(err);
		adb.setPositiveButton("OK", new NoOpBackgroundListener(this));
		adb.show();
	}

	/**
	 * Returns the index of the first occurrence of pattern, or 0xFFFFFF when pattern is absent.
	 * Every caller compares the result with that sentinel, and only the first occurrence of a tag
	 * is ever handled.
	 */
	private static int findMarker(String pattern, String text) {
		if (text.contains(pattern))
			return text.indexOf(pattern);
		else
			return 0xFFFFFF;
	}

	// Pads hex strings of one to three digits to four digits; any other length other than four yields "0"
	public static String toHex4(int value) {
		// Integer.toHexString gives lowercase digits with no sign. For example, 0xab becomes
		// "00ab" and 0xfff becomes "0fff". A negative value gives eight digits and therefore falls
		// through to "0".
		String hex = Integer.toHexString(value);
		String padded = hex.length() == 1 ? "000" + hex : "0";
		padded = hex.length() == 2 ? "00" + hex : padded;
		padded = hex.length() == 3 ? "0" + hex : padded;
		return hex.length() == 4 ? hex : padded;
	}

	/**
	 * Uses the text of the keyboard's fixed key as the status line, so this can only run after
	 * keyboard has been created in onCreate.
	 */
	private void showStatus(String status) {
		keyboard.fixedKey.setText(status);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The whole setup sits in one try block. A failure at any step shows "Error 1" and leaves
		// the fields after that step unset, including connection, which the later callbacks
		// dereference.
		try {

			/** Called when the activity is first created. */
			super.onCreate(savedInstanceState);
			// Android requires window features to be requested before any content view is set, so
			// this call has to come first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			// This layout is replaced at once by keyContainer a few lines below. The key container
			// is what is actually shown.
			setContentView(R.layout.keybackground);

			Log.w("Connect", "onCreate");

			prefs = getSharedPreferences("DirtyHandKey", MODE_PRIVATE);
			appContext = getApplicationContext();

			SharedPreferences.Editor editor = prefs.edit();
			// Sets the "newStart" flag on every creation. This class does not read the flag back.
			editor.putBoolean("newStart", true);
			editor.commit();

			keyContainer = new KeyContainerLayout(this);
			RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			keyContainer.setLayoutParams(viewParams);
			this.setContentView(keyContainer);

			// Starts with no transfer in progress, so the first chunk is parsed directly by
			// onDataChunk.
			receiving = false;
			ready = false;
			receivedLength = 0;
			expectedLength = 0;

			Resources res = getResources();
			keyboardType = res.getString(R.string.kind_of_keyboard);
			// Compile-time configuration. keyboardKind becomes the first data byte of the WBD
			// reply.
			keyboardKind = res.getInteger(R.integer.kind_of_keyboard_number);
			@SuppressWarnings("unused")
			int freeCode = res.getInteger(R.integer.free_code);
			volumeKeyMode = res.getInteger(R.integer.volume_button_function);
			freeVersion = res.getInteger(R.integer.free_version);

			// Fixed 20000-byte buffers. onDataChunk drops a transfer that would grow past
			// assembledBytes, and the MTX copy stops at matrix.length.
			matrix = new byte[20000];
			buttonData = new byte[20000];
			assembledBytes = new byte[20000];

			buttonNames = new String[10][];
			labels = new String[300];
			icons = new byte[10][];
			illumination = new byte[10][];
			colors = new short[10][];
			rgbValues = new byte[10][];
			buttonStates = new byte[10][];
			kinds = new byte[10][];

			singleByte = new byte[1];

			// Allocates ten pages of tables. Each page has 1000 slots per key-level table and 3000
			// slots for the three-per-key colour tables.
			byte i = 0;
			while (i < 10) {
				buttonNames[i] = new String[1000];
				icons[i] = new byte[1000];
				illumination[i] = new byte[1000];
				colors[i] = new short[3000];
				rgbValues[i] = new byte[3000];
				kinds[i] = new byte[1000];
				buttonStates[i] = new byte[1000];
				i++;
			}

			texts = new Texts();
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

			// Keeps the display on while this activity is visible.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Short ASCII tokens that are sent back as three-byte replies.
			okToken = "LOK";
			readyToken = "RDY";
			keyToken = "KEY";

			// The keyboard must exist before showStatus is called and before the connection is
			// built. Its sender is set right after construction so key presses can be sent as
			// tokens.
			keyboard = new KeyboardManager(keyContainer, this, prefs, freeVersion, res, appContext);
			keyboard.sender = new KeyTokenSender(this);

			// The callback receives this activity. It is the link through which received data can
			// come back into onDataChunk.
			connection = new ConnectionManager(this, getApplicationContext(), prefs);
			connection.setCallback(new ConnectionCallback(this));	        

			showStatus("connect...");

		} catch (Exception ex) {
			showError("Error 1 " + ex.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Both request codes concern Bluetooth only, so nothing happens for a PC connection.
			if (connection.bluetooth != null) {
				BluetoothConnection bluetooth = connection.bluetooth;
				switch (requestCode) {
				// Request 1 is the device picker. Its result carries the chosen address, which is
				// looked up on the adapter and connected through the Bluetooth service.
				case 1:
					if (resultCode == RESULT_OK) {
						String address = data.getExtras().getString(BluetoothDeviceActivity.EXTRA_DEVICE_ADDRESS);
						BluetoothDevice device = bluetooth.bluetoothAdapter.getRemoteDevice(address);
						bluetooth.service.connect(device);
						Log.w("Heli", "REQUEST_CONNECT_DEVICE");
					}
					break;
				// Request 2 is the enable-Bluetooth prompt. On success the service starts;
				// otherwise a dialog explains the need and lets the user retry or cancel through
				// the two listeners.
				case 2:
					if (resultCode == RESULT_OK) {
						bluetooth.startService();
					} else {
						AlertDialog.Builder adb = new AlertDialog.Builder(bluetooth.context);
						adb.setTitle("NO_BLUETOOTH_ACTIVE");
						adb.setMessage(bluetooth.strings.bluetoothConsentText);
						adb.setPositiveButton("Ok", new BluetoothEnableListener(bluetooth));
						adb.setNegativeButton("Abbrechen", new BluetoothCancelListener(bluetooth));
						adb.show();
					}
					Log.w("Heli", "REQUEST_ENABLE_BT");
					break;
				default:
					break;
				}
			}
			Log.w("Heli", "ConnectAdapter onActivityResult");
		} catch (Exception ex) {
			showError("Error 5 " + ex.getMessage());
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			getMenuInflater().inflate(R.menu.mainmenu, menu);
			// Replaces the menu titles with strings from Texts, so the labels come from that class
			// rather than from the menu resource.
			menu.findItem(R.id.connect).setTitle(texts.connectionLabel);
			menu.findItem(R.id.settings).setTitle(texts.settingLabel);
			menu.findItem(R.id.info).setTitle(texts.infoLabel);
			menu.findItem(R.id.help).setTitle(texts.helpLabel);
			return true;
		} catch (Exception ex) {
			showError("Error 3 " + ex.getMessage());
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
			// "Connect" finishes this activity and starts a fresh instance. The new instance runs
			// onCreate again and builds a new ConnectionManager.
			case R.id.connect:
				finish();
				startActivity(new Intent(this, KeyBackground.class));
				return true;
			case R.id.settings:
				startActivity(new Intent(this, Settings.class));
				return true;
			case R.id.info:
				startActivity(new Intent(this, Info.class));
				return true;
			case R.id.help:
				startActivity(new Intent(this, Help.class));
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		} catch (Exception ex) {
			showError("Error 4 " + ex.getMessage());
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the Bluetooth service if one exists. Any exception here is ignored, because the
		// activity is already being destroyed.
		try {
			if (connection.bluetooth != null) {
				BluetoothConnection bluetooth = connection.bluetooth;
				if (bluetooth.service != null) {
					bluetooth.service.stop();
				}
			}
			Log.w("Heli", "ConnectAdapter onDestroy");
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (connection.bluetooth != null) {
				BluetoothConnection bluetooth = connection.bluetooth;
				if (bluetooth.service != null) {
					// Service state 0 means the service is not yet started, so it is started
					// before the device list opens. State 1 only reopens the list, and other
					// states leave the connection alone.
					if (bluetooth.service.getState() == 0) {
						bluetooth.service.start();
						bluetooth.openDeviceList();
					} else if (bluetooth.service.getState() == 1) {
						bluetooth.openDeviceList();
					}
				}
			}
			// For a PC link, the connecting flag is cleared first. A connection is attempted only
			// while Wi-Fi is connected or connecting; otherwise a dialog offers the Wi-Fi
			// settings.
			if (connection.pcConnection != null) {
				PcConnection pc = connection.pcConnection;
				try {
					pc.connecting = false;
					ConnectivityManager cm = (ConnectivityManager) pc.context.getSystemService(Context.CONNECTIVITY_SERVICE);
					if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
						pc.connect();
						Log.w("Connect", "ConnectToPC");
					} else {
						AlertDialog.Builder adb = new AlertDialog.Builder(pc.context);
						adb.setTitle("NotConnectToWifi");
						adb.setMessage(pc.strings.wlanRequiredText);
						adb.setPositiveButton("OK", new WifiSettingsClickListener(pc));
						adb.show();
					}
				} catch (Exception ex) {
					pc.showError("Error 2" + ex.getMessage());
				}
			}
			Log.w("Heli", "ConnectAdapter onResume");
		} catch (Exception ex) {
		}
		try {
			// Feedback settings are re-read on every resume, so changes made in Settings apply
			// when the user comes back.
			vibrationEnabled = prefs.getInt("Vibration", 0);
			soundEnabled = prefs.getInt("Sound", 1);
			if (vibrationEnabled == 1)
				vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (soundEnabled == 1) {
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
				// A new sound pool is created and the sound loaded on every resume while sound is
				// enabled; onPause releases it.
				soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
				soundId = soundPool.load(this, R.raw.sounddesigns, 1);
			}
		} catch (Exception ex) {
			showError("Error 2 " + ex.getMessage());
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Frees the pool built in onResume. The field keeps pointing at the released pool until
		// the next resume replaces it.
		if (soundPool != null) {
			soundPool.release();
		}
		Log.w("Heli", "ConnectAdapter onPause");
	}


	@Override
	public void onStart() {
		super.onStart();
		try {
			if (connection.bluetooth != null) {
				// Triggers the Bluetooth connect step each time the activity becomes visible.
				// Failures show "Error 6".
				connection.bluetooth.connect();
			}
			Log.w("Heli", "ConnectAdapter onStart");
		} catch (Exception ex) {
			showError("Error 6 " + ex.getMessage());
		}
	}

	/**
	 * Scans one complete packet for each three-letter tag in a fixed order and handles every tag
	 * it finds, so one packet can carry several subpackets. Each tag's offset is looked up in the
	 * text, and its payload is read from the byte array at the same offset. Any exception that
	 * escapes a handler ends the scan and shows "Error 8".
	 */
	private void parsePacket(String incomingText, byte[] incomingBytes, int len) {
		// If a packet is received, it must be analyzed byte by byte, to get
		// and execute all the commands of the various subpackets
		try {
			// Scratch values: a holds the tag offset, b a running read position or decoded length,
			// and c and d hold single payload bytes, which are signed in Java.
			int a = 0;
			int b = 0;
			byte c = 0;
			byte d = 0;
			byte[] k = new byte[1];
			// UTF-16 decoding buffer of 100 bytes. The 40-character caps below limit a copy to 80
			// bytes, so it always fits.
			byte[] v = new byte[100];

			// Receiving start of the main packet
			a = findMarker("WBD", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "WBD");
				packet = "SOT";
				// Builds the reply from the keyboard kind followed by two bytes of 0x01, each
				// turned into one ASCII character. Together with "SOT" this makes the six
				// characters sent below.
				k[0] = (byte) keyboardKind;
				packet += EncodingUtils.getAsciiString(k);
				k[0] = (byte) 0x01;
				packet += EncodingUtils.getAsciiString(k);
				k[0] = (byte) 0x01;
				packet += EncodingUtils.getAsciiString(k);
				connection.send(packet, 6);
				Log.w("myApp", "WrongServerVersion");
				showStatus(texts.serverInstallText);
			}

			// Receiving data stream length
			a = findMarker("DSZ", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "DSZ");
				// Decodes four payload bytes as an unsigned little-endian number. For example, the
				// bytes 0x10 0x27 0x00 0x00 give 16 + 39*256 = 10000.
				b = (short) (((short) (incomingBytes[a + 3]) & 0xFF)) + ((short) (((short) (incomingBytes[a + 4]) & 0xFF))) * 256 + ((short) (((short) (incomingBytes[a + 5]) & 0xFF))) * 65536
						+ ((short) (((short) (incomingBytes[a + 6]) & 0xFF))) * 16777216;
				expectedLength = b;
				// Sets the flag that makes onDataChunk collect the following chunks in
				// assembledBytes, from its start, until about expectedLength bytes have arrived.
				receiving = true;
				receivedLength = 0;
				// Acknowledges the length announcement before any data chunks are stored.
				connection.send("DOK", 3);
				showStatus("Create layout 2/22");
			}

			// Assigning the keyboard name
			a = findMarker("NAM", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "NAM");
				// Name layout: a character count at a+3, then UTF-16 text from a+6. The count is
				// capped at 40 characters (80 bytes).
				c = incomingBytes[a + 3];
				if (c > 40)
					c = 40;
				for (int i = 0; i < c * 2; i++) {
					v[i] = incomingBytes[a + 6 + i];
				}
				// Decodes the whole 100-byte buffer. The substring below then keeps only the
				// announced number of characters, which drops the characters made from the zero
				// padding.
				keyboardName = EncodingUtils.getString(v, "UTF-16");
				keyboardName = keyboardName.substring(0, c);
				showStatus("Create layout 3/22");
			}

			// Getting the sizes of the buttons
			a = findMarker("BTP", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "BTP: Create Buttons");
				// The count byte at a+3 is followed by that many size bytes, which are copied into
				// buttonData and given to createKeys.
				c = incomingBytes[a + 3];
				for (int i = 0; i < c; i++)
					buttonData[i] = incomingBytes[a + 4 + i];
				keyboard.createKeys(buttonData, c);
				showStatus("Create layout 4/22");
			}

			// Getting the sizes of the LCD
			a = findMarker("SET", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "SET");
				// Two single bytes passed as the display dimensions.
				c = incomingBytes[a + 3];
				d = incomingBytes[a + 4];
				keyboard.setDimensions(c, d);
				showStatus("Create layout 5/22");
			}

			// Layout 2D arrangement
			a = findMarker("MTX", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "MTX");
				// Copies everything after the tag, up to len bytes. The loop is bounded by the
				// chunk length, by matrix and by incomingBytes, so it never reads or writes out of
				// range.
				for (int i = 0; i < len && i < matrix.length && a + 3 + i < incomingBytes.length; i++)
					matrix[i] = incomingBytes[a + 3 + i];
				keyboard.layoutKeys(matrix);
				showStatus("Create layout 6/22");
			}

			// Assigning the button names
			a = findMarker("CAP", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "CAP");
				// Page count at a+3, capped at 4, then an item count at a+4. The per-item entries
				// start at a+5.
				c = incomingBytes[a + 3];
				if (c > 4) {
					c = 4;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;

				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						// Each entry begins with a length byte, capped at 40 characters. The text
						// starts three bytes later, and the next entry starts 4 + 2*length bytes
						// after this one.
						d = incomingBytes[b];
						if (d > 40)
							d = 40;
						// Clear string
						for (int k1 = 0; k1 < 100; k1++) {
							v[k1] = 0;
						}
						// Moves b past the four header bytes, so the copy from b - 1 begins at
						// entry start + 3. For a length of 3, the text occupies bytes 3 to 8 and
						// the next entry begins at byte 10.
						b += 4;
						for (int k1 = 0; k1 < d * 2; k1++) {
							v[k1] = incomingBytes[b - 1 + k1];
						}
						String str = EncodingUtils.getString(v, "UTF-16");
						buttonNames[j][i] = str;
						// Keeps only the announced number of characters. The check after it forces
						// an empty string for a zero length.
						buttonNames[j][i] = buttonNames[j][i].substring(0, d);
						if (d == 0)
							buttonNames[j][i] = "";
						b += d * 2;
					}
					showStatus("Create layout 7/22");
				}
			}

			// Getting the button colors
			a = findMarker("TOL", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "TOL");
				// Same page and item header as CAP. Each item then carries three raw bytes, stored
				// in the i*3 layout that loadPage reads.
				c = incomingBytes[a + 3];
				if (c > 4) {
					c = 4;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;

				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						rgbValues[j][i * 3] = incomingBytes[b];
						b += 1;
						rgbValues[j][i * 3 + 1] = incomingBytes[b];
						b += 1;
						rgbValues[j][i * 3 + 2] = incomingBytes[b];
						b += 1;
					}

				}

				showStatus("Create layout 8/22");
			}

			// Setting the button order - Diese Funktion ist vorgesehen, wird
			// aber noch nicht benutzt
			a = findMarker("ORD", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "ORD");
				showStatus("Create layout 9/22");
			}

			// Getting the 24 bit colors
			a = findMarker("COL", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "COL");
				// Same header again. The page count is capped at colors.length (10), and each byte
				// is stored unsigned, so for example 0xFF becomes 255.
				c = incomingBytes[a + 3];
				if (c > colors.length) {
					c = (byte) colors.length;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;
				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						colors[j][i * 3] = ((short) (((short) (incomingBytes[b]) & 0xFF)));
						b += 1;
						colors[j][i * 3 + 1] = ((short) (((short) (incomingBytes[b]) & 0xFF)));
						b += 1;
						colors[j][i * 3 + 2] = ((short) (((short) (incomingBytes[b]) & 0xFF)));
						b += 1;
					}
				}

				showStatus("Create layout 10/22");
			}

			// Getting the icon kinds of the keys
			a = findMarker("IGR", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "IGR");
				// One kind byte per item per page, with the page count capped at the table size.
				c = incomingBytes[a + 3];
				if (c > kinds.length) {
					c = (byte) kinds.length;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;
				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						kinds[j][i] = incomingBytes[b];
						b += 1;
					}
				}
				showStatus("Create layout 11/22");
			}

			// Getting the Icons
			a = findMarker("ICO", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "ICO");
				c = incomingBytes[a + 3];
				if (c > icons.length) {
					c = (byte) icons.length;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;
				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						icons[j][i] = incomingBytes[b];
						b += 1;
					}
				}
				showStatus("Create layout 12/22");
			}

			// Getting the right status of the keys
			a = findMarker("LST", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "LST");
				// One state byte per item per page. loadPage turns 0 into LED off and any other
				// value into LED on.
				c = incomingBytes[a + 3];
				if (c > buttonStates.length) {
					c = (byte) buttonStates.length;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;
				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						buttonStates[j][i] = (incomingBytes[b]);
						b += 1;
					}
				}
				showStatus("Create layout 13/22");
			}

			// Receiving the illumination hard mode
			a = findMarker("IBT", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "IBT");
				c = incomingBytes[a + 3];
				if (c > illumination.length) {
					c = (byte) illumination.length;
				}
				itemCount = incomingBytes[a + 4];
				b = a + 5;
				for (int j = 0; j < c; j++) {
					for (int i = 0; i < itemCount; i++) {
						illumination[j][i] = incomingBytes[b];
						b += 1;
					}
				}
				// IBT is the last table filled here, and storing it is what triggers the ready
				// token.
				connection.send(readyToken, 3);
				showStatus("Create layout 14/22");
			}

			// Getting the LEDs to set them
			a = findMarker("LED", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "LED");
				// c is a 1-based key number and d is the state, where only 1 means on. Key number
				// 0 gives index -1, and the exception is reported as "Error107".
				c = incomingBytes[a + 3];
				d = incomingBytes[a + 4];
				try {
					if (d == 1) {
						keyboard.keys[(byte) (c - 1)].setLed(true);
					} else {
						keyboard.keys[(byte) (c - 1)].setLed(false);
					}
				} catch (Exception ex) {
					keyboard.showError("Error107");
					Log.w("myApp", "Error107");
				}
				// Stores the state on the current page so that a later loadPage repaints it. Key
				// numbers outside 1..1000 are not stored.
				if (c > 0 && c <= buttonStates[currentPage].length) {
					buttonStates[currentPage][c - 1] = (byte) d;
				}
			}


			// Getting the button labels
			a = findMarker("LAS", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "LAS");
				// Label count at a+3. The entries start at a+4 and use the same length-plus-header
				// layout as CAP.
				c = incomingBytes[a + 3];
				b = a + 4;

				for (int i = 0; i < c; i++) {
					d = incomingBytes[b];
					if (d > 40)
						d = 40;
					// Clear string
					for (int k1 = 0; k1 < 100; k1++) {
						v[k1] = 0;
					}
					b += 4;
					for (int k1 = 0; k1 < d * 2; k1++) {
						v[k1] = incomingBytes[b - 1 + k1];
					}
					String str = EncodingUtils.getString(v, "UTF-16");
					labels[i] = str;
					labels[i] = labels[i].substring(0, d);
					if (d == 0)
						labels[i] = "";
					b += d * 2;
				}

				KeyItem display = keyboard.fixedKey;
				// Only a fixed key of type 128 takes the label list. For other types the labels
				// are stored but not shown.
				if (display.type == 128) {
					display.fixedView.setItems(c, labels);
				}
			}

			// Receiving Load Page
			a = findMarker("LOX", incomingText);
			if (a != 0xFFFFFF) {
				Log.w("myApp", "LOX");
				// Page numbers above 3 fall back to page 0. A negative byte passes this check, and
				// loadPage then fails on its first table lookup, which its own catch ignores.
				c = incomingBytes[a + 3];
				if (c > 3) {
					c = 0;
				}
				loadPage(c);
				// The OK token goes out three times after every page load, including a load whose
				// errors were caught inside loadPage.
				connection.send(okToken, 3);
				connection.send(okToken, 3);
				connection.send(okToken, 3);
			}

			// Wird nach DSZ gesendet
			{
				a = findMarker("DOK", incomingText);
				if (a != 0xFFFFFF) {
					Log.w("myApp", "DOK");
					// A DOK received from the peer is answered with LOK.
					connection.send(okToken, 3);
				}
			}
			// Hard Reset
			{
				a = findMarker("CLR", incomingText);
				if (a != 0xFFFFFF) {
					Log.w("myApp", "CLR");
					// CLR resets the keyboard but leaves the stored page tables unchanged.
					keyboard.reset();
				}
				findMarker("O", incomingText);
				a = findMarker("SND", incomingText);
				if (a != 0xFFFFFF) {
					Log.w("myApp", "SND");
					// SND is answered with LOK and has no other effect.
					connection.send(okToken, 3);
				}
			}

		} catch (Exception ex) {
			Log.w("myApp", "Error 8");
			showError("Error 8 " + ex.getMessage());
		}

	}

	/**
	 * Entry point for each received chunk. BytesIn is taken as the chunk length, and the chunk
	 * must already be stored in incomingText and incomingBytes. A chunk either goes straight to
	 * parsePacket or is appended to assembledBytes until enough bytes for the announced transfer
	 * have arrived.
	 */
	public final void onDataChunk(int BytesIn) {
		// Analyze packet
		// Additional method to take packets together that are too long
		int i = 0;

		try {

			// A chunk that carries a DSZ announcement ends any transfer in progress and is parsed
			// whole. Parsing the DSZ then sets receiving again, so the chunks that follow are
			// collected.
			i = findMarker("DSZ", incomingText);
			if (i != 0xFFFFFF) {
				receiving = false;
			}

			if (!receiving) {
				parsePacket(incomingText, incomingBytes, BytesIn);
			} else {
				// receiving subpacket

				if (expectedLength == BytesIn) {
					// A chunk whose length matches the announced size exactly is parsed on its
					// own, without copying it into the buffer.
					parsePacket(incomingText, incomingBytes, BytesIn);
					receiving = false;
				} else {
					// Drops the transfer if the length is negative or if the next copy would run
					// past the 20000-byte buffer. The +1 matches the loop below, which copies
					// BytesIn + 1 bytes.
					if (BytesIn < 0 || receivedLength + BytesIn + 1 > assembledBytes.length) {
						receivedLength = 0;
						receiving = false;
						return;
					}
					// Appends bytes 0 to BytesIn inclusive at the current fill position.
					for (i = 0; i <= BytesIn; i++) {
						assembledBytes[receivedLength] = incomingBytes[i];
						receivedLength++;
					}

					// Parses once the buffer is within 10 bytes of the announced size. For
					// example, with 1000 expected and chunks of 400, the counts go 401, 802, 1203,
					// and parsing runs on the third chunk because 1203 >= 990.
					if (receivedLength >= expectedLength - 10) {
						try
						{
							new String(assembledBytes);
						}
						catch (NullPointerException ex){					
						}

						// Decodes the buffer one character per byte so that text offsets match
						// byte offsets. Cutting the text at receivedLength hides any bytes left
						// over from an earlier, longer transfer.
						String str = EncodingUtils.getAsciiString(assembledBytes);
						str = str.substring(0, receivedLength);
						parsePacket(str, assembledBytes, receivedLength);
						// Resets the counter and the flag, so the next chunk is handled directly
						// unless another DSZ arrives.
						receivedLength = 0;
						receiving = false;
					}
				}
			}
		} catch (Exception ex) {
			showError("Error 10 " + ex.getMessage());			
		}
	}

	/**
	 * Applies the stored tables of one page to the keys in a fixed order: names, grid colours,
	 * text colours, icon kinds, icons, LEDs and then illumination. After that it shows the layout
	 * name and logs an event. Each stage has its own try block and error number, so a failure in
	 * one stage still lets the later stages run, while a failure outside those blocks is silently
	 * ignored.
	 */
	private void loadPage(int page) {
		
		KeyboardManager keyboard = this.keyboard;
		
		Log.w("myApp", "CaptureButtons");
		 
		try {
			// Set first so that later LED subpackets and the LED and illumination passes below use
			// this page.
			currentPage = page;
			
			// Assigning the button names
			for (byte i = 0; i < itemCount; i++) {
				// Keys without a received name (null) or without a key object keep their current
				// text.
				buttonName = buttonNames[page][i];
					try {
						if (buttonName != null) {
							if (keyboard.keys[i] != null) {
								keyboard.keys[i].setText(buttonName);
							}
						}
					} catch (Exception ex) {
						keyboard.showError("Error105");
						Log.w("myApp", "Error105");
					}
					showStatus("Create layout 16/22");
			}
			
			// Getting the 24 bit colors
			short rr, gg, bb;
			
			// Grid colours come from the COL table, and text colours come from the TOL table
			// further down.
			short[] currentColors = colors[page];
			
			try {

				for (byte i = 0; i < keyboard.keyCount; i++) {
					KeyItem key = keyboard.keys[i];
					
					rr = currentColors[i * 3];	// r
					gg = currentColors[i * 3 + 1]; 	// g
					bb = currentColors[i * 3 + 2]; 	// b

					// Only the key types listed here receive a grid colour, each through its own
					// view, and always with alpha 255. All other types keep their current colour.
					switch (key.type) {
				
					case 0:
					case 2:
					case 3:
					case 4:
					case 5: {
						key.buttonView.setGridColor((short)255, rr, gg, bb);		
						break;
					}
					case 6: {
						key.type6View.setGridColor((short)255, rr, gg, bb);	
						break;
					}
					case 7: {
						key.type7View.setGridColor((short)255, rr, gg, bb);	
						break;
					}
					case 12: {
						key.type12View.setGridColor((short)255, rr, gg, bb);
						break;
					}
					case 13: {					
						key.type13View.setGridColor((short)255, rr, gg, bb);
						break;
					}	
					case 14: {					
						key.type14View.setGridColor((short)255, rr, gg, bb);
						break;
					}
					case 22: {		
						key.type22View.setGridColor((short)255, rr, gg, bb);
						break;
					}
					default:
						break;
					}
					
				}
			} catch (Exception ex) {
				keyboard.showError("Error110");
				Log.w("myApp", "Error110");
			}		
			
			showStatus("Create layout 17/22");
			
			// Getting the button colors
			byte r, g, b;
			
			byte[] currentRgbValues = rgbValues[page];

			try {

				for (byte i = 0; i < keyboard.keyCount; i++) {
					KeyItem key = keyboard.keys[i];
					
					r = currentRgbValues[i * 3];	// r
					g = currentRgbValues[i * 3 + 1]; 	// g
					b = currentRgbValues[i * 3 + 2]; 	// b

					switch (key.type) {
				
					case 0:
					case 2:
					case 3:
					case 4:
					case 5: {
						// Text colour is applied only to types 0, 2 to 5 and 14, using the raw TOL
						// bytes.
						key.buttonView.setTextColor(r, g, b);		
						break;
					}
					case 14: {					
						key.type14View.setTextColor(r, g, b);
						break;
					}
					default:
						break;
					}
					
				}
			} catch (Exception ex) {
				keyboard.showError("Error111");
				Log.w("myApp", "Error111");
			}		
			
			showStatus("Create layout 18/22");
			
			byte[] currentKinds = kinds[page];
			
			try {
				for (byte i = 0; i < keyboard.keyCount; i++) {
					// The kinds are copied into keyboard.buffer first, because the icon pass below
					// reads the kinds from there rather than from kinds[page].
					keyboard.buffer[i] = currentKinds[i];
				}
			}
			catch (Exception ex) {
				keyboard.showError("Error108");
				Log.w("myApp", "Error108");
			}
			
			showStatus("Create layout 19/22");
			
			int BI2 = 0;
			byte icon = 0;
			byte[] currentIcons = icons[page];

			try {
				for (byte i = 0; i < keyboard.keyCount; i++) {
					// A key gets an icon only when both its icon number and its kind are non-zero.
					// The kind then selects the drawable family: 1 themed, 2 words, 3 from the
					// keyboard itself, 4 a bottom icon, 5 photos and 6 the last numbered set.
					if ((currentIcons[i]) != 0 && ((keyboard.buffer[i]) != 0)) {
						// Setting the outward appearance of the keys

						// Displaying the icons
						if ((keyboard.buffer[i]) == 1) {
							// The style is applied before the check on textColor, so the black or
							// white set is chosen from the current theme. Icon numbers outside
							// 1..58 map to 0.
							keyboard.applyStyle();
							icon = currentIcons[i];
							BI2 = 0;
							// Load Bitmap
							if (keyboard.textColor == "black") {
								// If textColor matches neither branch, BI2 stays 0, and setIcon(0)
								// below leaves the key without an icon.
								switch (icon) {
								default:
									BI2 = 0;
									break;
								case 1:
									BI2 = R.drawable.black1;
									break;
								case 2:
									BI2 = R.drawable.black2;
									break;
								case 3:
									BI2 = R.drawable.black3;
									break;
								case 4:
									BI2 = R.drawable.black4;
									break;
								case 5:
									BI2 = R.drawable.black5;
									break;
								case 6:
									BI2 = R.drawable.black6;
									break;
								case 7:
									BI2 = R.drawable.black7;
									break;
								case 8:
									BI2 = R.drawable.black8;
									break;
								case 9:
									BI2 = R.drawable.black9;
									break;
								case 10:
									BI2 = R.drawable.black10;
									break;
								case 11:
									BI2 = R.drawable.black11;
									break;
								case 12:
									BI2 = R.drawable.black12;
									break;
								case 13:
									BI2 = R.drawable.black13;
									break;
								case 14:
									BI2 = R.drawable.black14;
									break;
								case 15:
									BI2 = R.drawable.black15;
									break;
								case 16:
									BI2 = R.drawable.black16;
									break;
								case 17:
									BI2 = R.drawable.black17;
									break;
								case 18:
									BI2 = R.drawable.black18;
									break;
								case 19:
									BI2 = R.drawable.black19;
									break;
								case 20:
									BI2 = R.drawable.black20;
									break;
								case 21:
									BI2 = R.drawable.black21;
									break;
								case 22:
									BI2 = R.drawable.black22;
									break;
								case 23:
									BI2 = R.drawable.black23;
									break;
								case 24:
									BI2 = R.drawable.black24;
									break;
								case 25:
									BI2 = R.drawable.black25;
									break;
								case 26:
									BI2 = R.drawable.black26;
									break;
								case 27:
									BI2 = R.drawable.black27;
									break;
								case 28:
									BI2 = R.drawable.black28;
									break;
								case 29:
									BI2 = R.drawable.black29;
									break;
								case 30:
									BI2 = R.drawable.black30;
									break;
								case 31:
									BI2 = R.drawable.black31;
									break;
								case 32:
									BI2 = R.drawable.black32;
									break;
								case 33:
									BI2 = R.drawable.black33;
									break;
								case 34:
									BI2 = R.drawable.black34;
									break;
								case 35:
									BI2 = R.drawable.black35;
									break;
								case 36:
									BI2 = R.drawable.black36;
									break;
								case 37:
									BI2 = R.drawable.black37;
									break;
								case 38:
									BI2 = R.drawable.black38;
									break;
								case 39:
									BI2 = R.drawable.black39;
									break;
								case 40:
									BI2 = R.drawable.black40;
									break;
								case 41:
									BI2 = R.drawable.black41;
									break;
								case 42:
									BI2 = R.drawable.black42;
									break;
								case 43:
									BI2 = R.drawable.black43;
									break;
								case 44:
									BI2 = R.drawable.black44;
									break;
								case 45:
									BI2 = R.drawable.black45;
									break;
								case 46:
									BI2 = R.drawable.black46;
									break;
								case 47:
									BI2 = R.drawable.black47;
									break;
								case 48:
									BI2 = R.drawable.black48;
									break;
								case 49:
									BI2 = R.drawable.black49;
									break;
								case 50:
									BI2 = R.drawable.black50;
									break;
								case 51:
									BI2 = R.drawable.black51;
									break;
								case 52:
									BI2 = R.drawable.black52;
									break;
								case 53:
									BI2 = R.drawable.black53;
									break;
								case 54:
									BI2 = R.drawable.black54;
									break;
								case 55:
									BI2 = R.drawable.black55;
									break;
								case 56:
									BI2 = R.drawable.black56;
									break;
								case 57:
									BI2 = R.drawable.black57;
									break;
								case 58:
									BI2 = R.drawable.black58;
									break;
								}
							}

							// The white set maps the same numbers, 1 to 58, as the black set.
							if (keyboard.textColor == "white") {
								switch (icon) {
								default:
									BI2 = 0;
									break;
								case 1:
									BI2 = R.drawable.white1;
									break;
								case 2:
									BI2 = R.drawable.white2;
									break;
								case 3:
									BI2 = R.drawable.white3;
									break;
								case 4:
									BI2 = R.drawable.white4;
									break;
								case 5:
									BI2 = R.drawable.white5;
									break;
								case 6:
									BI2 = R.drawable.white6;
									break;
								case 7:
									BI2 = R.drawable.white7;
									break;
								case 8:
									BI2 = R.drawable.white8;
									break;
								case 9:
									BI2 = R.drawable.white9;
									break;
								case 10:
									BI2 = R.drawable.white10;
									break;
								case 11:
									BI2 = R.drawable.white11;
									break;
								case 12:
									BI2 = R.drawable.white12;
									break;
								case 13:
									BI2 = R.drawable.white13;
									break;
								case 14:
									BI2 = R.drawable.white14;
									break;
								case 15:
									BI2 = R.drawable.white15;
									break;
								case 16:
									BI2 = R.drawable.white16;
									break;
								case 17:
									BI2 = R.drawable.white17;
									break;
								case 18:
									BI2 = R.drawable.white18;
									break;
								case 19:
									BI2 = R.drawable.white19;
									break;
								case 20:
									BI2 = R.drawable.white20;
									break;
								case 21:
									BI2 = R.drawable.white21;
									break;
								case 22:
									BI2 = R.drawable.white22;
									break;
								case 23:
									BI2 = R.drawable.white23;
									break;
								case 24:
									BI2 = R.drawable.white24;
									break;
								case 25:
									BI2 = R.drawable.white25;
									break;
								case 26:
									BI2 = R.drawable.white26;
									break;
								case 27:
									BI2 = R.drawable.white27;
									break;
								case 28:
									BI2 = R.drawable.white28;
									break;
								case 29:
									BI2 = R.drawable.white29;
									break;
								case 30:
									BI2 = R.drawable.white30;
									break;
								case 31:
									BI2 = R.drawable.white31;
									break;
								case 32:
									BI2 = R.drawable.white32;
									break;
								case 33:
									BI2 = R.drawable.white33;
									break;
								case 34:
									BI2 = R.drawable.white34;
									break;
								case 35:
									BI2 = R.drawable.white35;
									break;
								case 36:
									BI2 = R.drawable.white36;
									break;
								case 37:
									BI2 = R.drawable.white37;
									break;
								case 38:
									BI2 = R.drawable.white38;
									break;
								case 39:
									BI2 = R.drawable.white39;
									break;
								case 40:
									BI2 = R.drawable.white40;
									break;
								case 41:
									BI2 = R.drawable.white41;
									break;
								case 42:
									BI2 = R.drawable.white42;
									break;
								case 43:
									BI2 = R.drawable.white43;
									break;
								case 44:
									BI2 = R.drawable.white44;
									break;
								case 45:
									BI2 = R.drawable.white45;
									break;
								case 46:
									BI2 = R.drawable.white46;
									break;
								case 47:
									BI2 = R.drawable.white47;
									break;
								case 48:
									BI2 = R.drawable.white48;
									break;
								case 49:
									BI2 = R.drawable.white49;
									break;
								case 50:
									BI2 = R.drawable.white50;
									break;
								case 51:
									BI2 = R.drawable.white51;
									break;
								case 52:
									BI2 = R.drawable.white52;
									break;
								case 53:
									BI2 = R.drawable.white53;
									break;
								case 54:
									BI2 = R.drawable.white54;
									break;
								case 55:
									BI2 = R.drawable.white55;
									break;
								case 56:
									BI2 = R.drawable.white56;
									break;
								case 57:
									BI2 = R.drawable.white57;
									break;
								case 58:
									BI2 = R.drawable.white58;
									break;
								}
							}

							// Draw Bitmap
							keyboard.keys[i].setIcon(BI2);
						}

						// Wort-Icons
						if ((keyboard.buffer[i]) == 2) {
							
							// Word icons are numbered 1 to 22. Any other number maps to 0.
							icon = currentIcons[i];
							// Load Bitmap
							switch (icon) {
							default:
								BI2 = 0;
								break;
							case 1:
								BI2 = R.drawable.word1;
								break;
							case 2:
								BI2 = R.drawable.word2;
								break;
							case 3:
								BI2 = R.drawable.word3;
								break;
							case 4:
								BI2 = R.drawable.word4;
								break;
							case 5:
								BI2 = R.drawable.word5;
								break;
							case 6:
								BI2 = R.drawable.word6;
								break;
							case 7:
								BI2 = R.drawable.word7;
								break;
							case 8:
								BI2 = R.drawable.word8;
								break;
							case 9:
								BI2 = R.drawable.word9;
								break;
							case 10:
								BI2 = R.drawable.word10;
								break;
							case 11:
								BI2 = R.drawable.word11;
								break;
							case 12:
								BI2 = R.drawable.word12;
								break;
							case 13:
								BI2 = R.drawable.word13;
								break;
							case 14:
								BI2 = R.drawable.word14;
								break;
							case 15:
								BI2 = R.drawable.word15;
								break;
							case 16:
								BI2 = R.drawable.word16;
								break;
							case 17:
								BI2 = R.drawable.word17;
								break;
							case 18:
								BI2 = R.drawable.word18;
								break;
							case 19:
								BI2 = R.drawable.word19;
								break;
							case 20:
								BI2 = R.drawable.word20;
								break;
							case 21:
								BI2 = R.drawable.word21;
								break;
							case 22:
								BI2 = R.drawable.word22;
								break;
							}

							// Draw Bitmap
							keyboard.keys[i].setIcon(BI2);
						}

						// Setting the outward appearance of the keys
						if ((keyboard.buffer[i]) == 3) {

							// The icon number is translated by the keyboard itself. A result of 0
							// leaves the key's current icon in place instead of clearing it.
							BI2 = keyboard.getKeyDrawable(keyboard.getKeyIcon(currentIcons[i]));

							// Draw Bitmap
							if (BI2 != 0) {
								keyboard.keys[i].setIcon(BI2);
							}
						}

						// Icons für Skype
						if ((keyboard.buffer[i]) == 4) {
							
							// This family has numbers 1 to 90 and is drawn on the key's bottom
							// line rather than as the main icon.
							icon = currentIcons[i];
							// Load Bitmap
							switch (icon) {
							default:
								BI2 = 0;
								break;
							case 1:
								BI2 = R.drawable.skype1;
								break;
							case 2:
								BI2 = R.drawable.skype2;
								break;
							case 3:
								BI2 = R.drawable.skype3;
								break;
							case 4:
								BI2 = R.drawable.skype4;
								break;
							case 5:
								BI2 = R.drawable.skype5;
								break;
							case 6:
								BI2 = R.drawable.skype6;
								break;
							case 7:
								BI2 = R.drawable.skype7;
								break;
							case 8:
								BI2 = R.drawable.skype8;
								break;
							case 9:
								BI2 = R.drawable.skype9;
								break;
							case 10:
								BI2 = R.drawable.skype10;
								break;
							case 11:
								BI2 = R.drawable.skype11;
								break;
							case 12:
								BI2 = R.drawable.skype12;
								break;
							case 13:
								BI2 = R.drawable.skype13;
								break;
							case 14:
								BI2 = R.drawable.skype14;
								break;
							case 15:
								BI2 = R.drawable.skype15;
								break;
							case 16:
								BI2 = R.drawable.skype16;
								break;
							case 17:
								BI2 = R.drawable.skype17;
								break;
							case 18:
								BI2 = R.drawable.skype18;
								break;
							case 19:
								BI2 = R.drawable.skype19;
								break;
							case 20:
								BI2 = R.drawable.skype20;
								break;
							case 21:
								BI2 = R.drawable.skype21;
								break;
							case 22:
								BI2 = R.drawable.skype22;
								break;
							case 23:
								BI2 = R.drawable.skype23;
								break;
							case 24:
								BI2 = R.drawable.skype24;
								break;
							case 25:
								BI2 = R.drawable.skype25;
								break;
							case 26:
								BI2 = R.drawable.skype26;
								break;
							case 27:
								BI2 = R.drawable.skype27;
								break;
							case 28:
								BI2 = R.drawable.skype28;
								break;
							case 29:
								BI2 = R.drawable.skype29;
								break;
							case 30:
								BI2 = R.drawable.skype30;
								break;
							case 31:
								BI2 = R.drawable.skype31;
								break;
							case 32:
								BI2 = R.drawable.skype32;
								break;
							case 33:
								BI2 = R.drawable.skype33;
								break;
							case 34:
								BI2 = R.drawable.skype34;
								break;
							case 35:
								BI2 = R.drawable.skype35;
								break;
							case 36:
								BI2 = R.drawable.skype36;
								break;
							case 37:
								BI2 = R.drawable.skype37;
								break;
							case 38:
								BI2 = R.drawable.skype38;
								break;
							case 39:
								BI2 = R.drawable.skype39;
								break;
							case 40:
								BI2 = R.drawable.skype40;
								break;
							case 41:
								BI2 = R.drawable.skype41;
								break;
							case 42:
								BI2 = R.drawable.skype42;
								break;
							case 43:
								BI2 = R.drawable.skype43;
								break;
							case 44:
								BI2 = R.drawable.skype44;
								break;
							case 45:
								BI2 = R.drawable.skype45;
								break;
							case 46:
								BI2 = R.drawable.skype46;
								break;
							case 47:
								BI2 = R.drawable.skype47;
								break;
							case 48:
								BI2 = R.drawable.skype48;
								break;
							case 49:
								BI2 = R.drawable.skype49;
								break;
							case 50:
								BI2 = R.drawable.skype50;
								break;
							case 51:
								BI2 = R.drawable.skype51;
								break;
							case 52:
								BI2 = R.drawable.skype52;
								break;
							case 53:
								BI2 = R.drawable.skype53;
								break;
							case 54:
								BI2 = R.drawable.skype54;
								break;
							case 55:
								BI2 = R.drawable.skype55;
								break;
							case 56:
								BI2 = R.drawable.skype56;
								break;
							case 57:
								BI2 = R.drawable.skype57;
								break;
							case 58:
								BI2 = R.drawable.skype58;
								break;
							case 59:
								BI2 = R.drawable.skype59;
								break;
							case 60:
								BI2 = R.drawable.skype60;
								break;
							case 61:
								BI2 = R.drawable.skype61;
								break;
							case 62:
								BI2 = R.drawable.skype62;
								break;
							case 63:
								BI2 = R.drawable.skype63;
								break;
							case 64:
								BI2 = R.drawable.skype64;
								break;
							case 65:
								BI2 = R.drawable.skype65;
								break;
							case 66:
								BI2 = R.drawable.skype66;
								break;
							case 67:
								BI2 = R.drawable.skype67;
								break;
							case 68:
								BI2 = R.drawable.skype68;
								break;
							case 69:
								BI2 = R.drawable.skype69;
								break;
							case 70:
								BI2 = R.drawable.skype70;
								break;
							case 71:
								BI2 = R.drawable.skype71;
								break;
							case 72:
								BI2 = R.drawable.skype72;
								break;
							case 73:
								BI2 = R.drawable.skype73;
								break;
							case 74:
								BI2 = R.drawable.skype74;
								break;
							case 75:
								BI2 = R.drawable.skype75;
								break;
							case 76:
								BI2 = R.drawable.skype76;
								break;
							case 77:
								BI2 = R.drawable.skype77;
								break;
							case 78:
								BI2 = R.drawable.skype78;
								break;
							case 79:
								BI2 = R.drawable.skype79;
								break;
							case 80:
								BI2 = R.drawable.skype80;
								break;
							case 81:
								BI2 = R.drawable.skype81;
								break;
							case 82:
								BI2 = R.drawable.skype82;
								break;
							case 83:
								BI2 = R.drawable.skype83;
								break;
							case 84:
								BI2 = R.drawable.skype84;
								break;
							case 85:
								BI2 = R.drawable.skype85;
								break;
							case 86:
								BI2 = R.drawable.skype86;
								break;
							case 87:
								BI2 = R.drawable.skype87;
								break;
							case 88:
								BI2 = R.drawable.skype88;
								break;
							case 89:
								BI2 = R.drawable.skype89;
								break;
							case 90:
								BI2 = R.drawable.skype90;
								break;
							}

							// Draw Bitmap on the bottom line
							keyboard.keys[i].setBottomIcon(BI2);
						}

						// Photo icons
						if ((keyboard.buffer[i]) == 5) {
							
							// Photo icons are numbered 1 to 60. Any other number maps to 0.
							icon = currentIcons[i];
							// Load Bitmap
							switch (icon) {
							default:
								BI2 = 0;
								break;
							case 1:
								BI2 = R.drawable.photo1;
								break;
							case 2:
								BI2 = R.drawable.photo2;
								break;
							case 3:
								BI2 = R.drawable.photo3;
								break;
							case 4:
								BI2 = R.drawable.photo4;
								break;
							case 5:
								BI2 = R.drawable.photo5;
								break;
							case 6:
								BI2 = R.drawable.photo6;
								break;
							case 7:
								BI2 = R.drawable.photo7;
								break;
							case 8:
								BI2 = R.drawable.photo8;
								break;
							case 9:
								BI2 = R.drawable.photo9;
								break;
							case 10:
								BI2 = R.drawable.photo10;
								break;
							case 11:
								BI2 = R.drawable.photo11;
								break;
							case 12:
								BI2 = R.drawable.photo12;
								break;
							case 13:
								BI2 = R.drawable.photo13;
								break;
							case 14:
								BI2 = R.drawable.photo14;
								break;
							case 15:
								BI2 = R.drawable.photo15;
								break;
							case 16:
								BI2 = R.drawable.photo16;
								break;
							case 17:
								BI2 = R.drawable.photo17;
								break;
							case 18:
								BI2 = R.drawable.photo18;
								break;
							case 19:
								BI2 = R.drawable.photo19;
								break;
							case 20:
								BI2 = R.drawable.photo20;
								break;
							case 21:
								BI2 = R.drawable.photo21;
								break;
							case 22:
								BI2 = R.drawable.photo22;
								break;
							case 23:
								BI2 = R.drawable.photo23;
								break;
							case 24:
								BI2 = R.drawable.photo24;
								break;
							case 25:
								BI2 = R.drawable.photo25;
								break;
							case 26:
								BI2 = R.drawable.photo26;
								break;
							case 27:
								BI2 = R.drawable.photo27;
								break;
							case 28:
								BI2 = R.drawable.photo28;
								break;
							case 29:
								BI2 = R.drawable.photo29;
								break;
							case 30:
								BI2 = R.drawable.photo30;
								break;
							case 31:
								BI2 = R.drawable.photo31;
								break;
							case 32:
								BI2 = R.drawable.photo32;
								break;
							case 33:
								BI2 = R.drawable.photo33;
								break;
							case 34:
								BI2 = R.drawable.photo34;
								break;
							case 35:
								BI2 = R.drawable.photo35;
								break;
							case 36:
								BI2 = R.drawable.photo36;
								break;
							case 37:
								BI2 = R.drawable.photo37;
								break;
							case 38:
								BI2 = R.drawable.photo38;
								break;
							case 39:
								BI2 = R.drawable.photo39;
								break;
							case 40:
								BI2 = R.drawable.photo40;
								break;
							case 41:
								BI2 = R.drawable.photo41a;
								break;
							case 42:
								BI2 = R.drawable.photo42;
								break;
							case 43:
								BI2 = R.drawable.photo43;
								break;
							case 44:
								BI2 = R.drawable.photo44;
								break;
							case 45:
								BI2 = R.drawable.photo45;
								break;
							case 46:
								BI2 = R.drawable.photo46;
								break;
							case 47:
								BI2 = R.drawable.photo47;
								break;
							case 48:
								BI2 = R.drawable.photo48;
								break;
							case 49:
								BI2 = R.drawable.photo49;
								break;
							case 50:
								BI2 = R.drawable.photo50;
								break;
							case 51:
								BI2 = R.drawable.photo51;
								break;
							case 52:
								BI2 = R.drawable.photo52;
								break;
							case 53:
								BI2 = R.drawable.photo53;
								break;
							case 54:
								BI2 = R.drawable.photo54;
								break;
							case 55:
								BI2 = R.drawable.photo55;
								break;
							case 56:
								BI2 = R.drawable.photo56;
								break;
							case 57:
								BI2 = R.drawable.photo57;
								break;
							case 58:
								BI2 = R.drawable.photo58;
								break;
							case 59:
								BI2 = R.drawable.photo59;
								break;
							case 60:
								BI2 = R.drawable.photo60;
								break;
							}

							// Draw Bitmap
							keyboard.keys[i].setIcon(BI2);
						}

						// Corel icons
						if ((keyboard.buffer[i]) == 6) {
							// This family has numbers 1 to 110, the widest range of all the sets.
							icon = currentIcons[i];
							// Load Bitmap
							switch (icon) {
							default:
								BI2 = 0;
								break;
							case 1:
								BI2 = R.drawable.corel1;
								break;
							case 2:
								BI2 = R.drawable.corel2;
								break;
							case 3:
								BI2 = R.drawable.corel3;
								break;
							case 4:
								BI2 = R.drawable.corel4;
								break;
							case 5:
								BI2 = R.drawable.corel5;
								break;
							case 6:
								BI2 = R.drawable.corel6;
								break;
							case 7:
								BI2 = R.drawable.corel7;
								break;
							case 8:
								BI2 = R.drawable.corel8;
								break;
							case 9:
								BI2 = R.drawable.corel9;
								break;
							case 10:
								BI2 = R.drawable.corel10;
								break;
							case 11:
								BI2 = R.drawable.corel11;
								break;
							case 12:
								BI2 = R.drawable.corel12;
								break;
							case 13:
								BI2 = R.drawable.corel13;
								break;
							case 14:
								BI2 = R.drawable.corel14;
								break;
							case 15:
								BI2 = R.drawable.corel15;
								break;
							case 16:
								BI2 = R.drawable.corel16;
								break;
							case 17:
								BI2 = R.drawable.corel17;
								break;
							case 18:
								BI2 = R.drawable.corel18;
								break;
							case 19:
								BI2 = R.drawable.corel19;
								break;
							case 20:
								BI2 = R.drawable.corel20;
								break;
							case 21:
								BI2 = R.drawable.corel21;
								break;
							case 22:
								BI2 = R.drawable.corel22;
								break;
							case 23:
								BI2 = R.drawable.corel23;
								break;
							case 24:
								BI2 = R.drawable.corel24;
								break;
							case 25:
								BI2 = R.drawable.corel25;
								break;
							case 26:
								BI2 = R.drawable.corel26;
								break;
							case 27:
								BI2 = R.drawable.corel27;
								break;
							case 28:
								BI2 = R.drawable.corel28;
								break;
							case 29:
								BI2 = R.drawable.corel29;
								break;
							case 30:
								BI2 = R.drawable.corel30;
								break;
							case 31:
								BI2 = R.drawable.corel31;
								break;
							case 32:
								BI2 = R.drawable.corel32;
								break;
							case 33:
								BI2 = R.drawable.corel33;
								break;
							case 34:
								BI2 = R.drawable.corel34;
								break;
							case 35:
								BI2 = R.drawable.corel35;
								break;
							case 36:
								BI2 = R.drawable.corel36;
								break;
							case 37:
								BI2 = R.drawable.corel37;
								break;
							case 38:
								BI2 = R.drawable.corel38;
								break;
							case 39:
								BI2 = R.drawable.corel39;
								break;
							case 40:
								BI2 = R.drawable.corel40;
								break;
							case 41:
								BI2 = R.drawable.corel41;
								break;
							case 42:
								BI2 = R.drawable.corel42;
								break;
							case 43:
								BI2 = R.drawable.corel43;
								break;
							case 44:
								BI2 = R.drawable.corel44;
								break;
							case 45:
								BI2 = R.drawable.corel45;
								break;
							case 46:
								BI2 = R.drawable.corel46;
								break;
							case 47:
								BI2 = R.drawable.corel47;
								break;
							case 48:
								BI2 = R.drawable.corel48;
								break;
							case 49:
								BI2 = R.drawable.corel49;
								break;
							case 50:
								BI2 = R.drawable.corel50;
								break;
							case 51:
								BI2 = R.drawable.corel51;
								break;
							case 52:
								BI2 = R.drawable.corel52;
								break;
							case 53:
								BI2 = R.drawable.corel53;
								break;
							case 54:
								BI2 = R.drawable.corel54;
								break;
							case 55:
								BI2 = R.drawable.corel55;
								break;
							case 56:
								BI2 = R.drawable.corel56;
								break;
							case 57:
								BI2 = R.drawable.corel57;
								break;
							case 58:
								BI2 = R.drawable.corel58;
								break;
							case 59:
								BI2 = R.drawable.corel59;
								break;
							case 60:
								BI2 = R.drawable.corel60;
								break;
							case 61:
								BI2 = R.drawable.corel61;
								break;
							case 62:
								BI2 = R.drawable.corel62;
								break;
							case 63:
								BI2 = R.drawable.corel63;
								break;
							case 64:
								BI2 = R.drawable.corel64;
								break;
							case 65:
								BI2 = R.drawable.corel65;
								break;
							case 66:
								BI2 = R.drawable.corel66;
								break;
							case 67:
								BI2 = R.drawable.corel67;
								break;
							case 68:
								BI2 = R.drawable.corel68;
								break;
							case 69:
								BI2 = R.drawable.corel69;
								break;
							case 70:
								BI2 = R.drawable.corel70;
								break;
							case 71:
								BI2 = R.drawable.corel71;
								break;
							case 72:
								BI2 = R.drawable.corel72;
								break;
							case 73:
								BI2 = R.drawable.corel73;
								break;
							case 74:
								BI2 = R.drawable.corel74;
								break;
							case 75:
								BI2 = R.drawable.corel75;
								break;
							case 76:
								BI2 = R.drawable.corel76;
								break;
							case 77:
								BI2 = R.drawable.corel77;
								break;
							case 78:
								BI2 = R.drawable.corel78;
								break;
							case 79:
								BI2 = R.drawable.corel79;
								break;
							case 80:
								BI2 = R.drawable.corel80;
								break;
							case 81:
								BI2 = R.drawable.corel81;
								break;
							case 82:
								BI2 = R.drawable.corel82;
								break;
							case 83:
								BI2 = R.drawable.corel83;
								break;
							case 84:
								BI2 = R.drawable.corel84;
								break;
							case 85:
								BI2 = R.drawable.corel85;
								break;
							case 86:
								BI2 = R.drawable.corel86;
								break;
							case 87:
								BI2 = R.drawable.corel87;
								break;
							case 88:
								BI2 = R.drawable.corel88;
								break;
							case 89:
								BI2 = R.drawable.corel89;
								break;
							case 90:
								BI2 = R.drawable.corel90;
								break;
							case 91:
								BI2 = R.drawable.corel91;
								break;
							case 92:
								BI2 = R.drawable.corel92;
								break;
							case 93:
								BI2 = R.drawable.corel93;
								break;
							case 94:
								BI2 = R.drawable.corel94;
								break;
							case 95:
								BI2 = R.drawable.corel95;
								break;
							case 96:
								BI2 = R.drawable.corel96;
								break;
							case 97:
								BI2 = R.drawable.corel97;
								break;
							case 98:
								BI2 = R.drawable.corel98;
								break;
							case 99:
								BI2 = R.drawable.corel99;
								break;
							case 100:
								BI2 = R.drawable.corel100;
								break;
							case 101:
								BI2 = R.drawable.corel101;
								break;
							case 102:
								BI2 = R.drawable.corel102;
								break;
							case 103:
								BI2 = R.drawable.corel103;
								break;
							case 104:
								BI2 = R.drawable.corel104;
								break;
							case 105:
								BI2 = R.drawable.corel105;
								break;
							case 106:
								BI2 = R.drawable.corel106;
								break;
							case 107:
								BI2 = R.drawable.corel107;
								break;
							case 108:
								BI2 = R.drawable.corel108;
								break;
							case 109:
								BI2 = R.drawable.corel109;
								break;
							case 110:
								BI2 = R.drawable.corel110;
								break;
							}

							// Draw Bitmap
							keyboard.keys[i].setIcon(BI2);
						}
					}
					else {
						// Clears the icon so that nothing from the previously loaded page stays on
						// a key that has no icon now.
						keyboard.keys[i].setIcon(0);
					}

					// Every kind except 4 clears the bottom icon, so leaving a kind-4 page removes
					// its bottom icons.
					if ((keyboard.buffer[i]) != 4) {
						keyboard.keys[i].setBottomIcon(0);
					}

				} // For loop

			} catch (Exception ex) {
				keyboard.showError("Error109");
				Log.w("myApp", "Error109");
			}

			showStatus("Create layout 20/22");
			
			//Header-LEDs nur bei Tastatur verwenden:
			if (!keyboardType.contains("Zahlenblock")) {
				// Uses currentPage, which equals page at this point because it was set at the
				// start of this method.
				byte[] currentButtonStates = buttonStates[currentPage];
				
				try {
					for (byte i = 0; i < keyboard.keyCount; i++) {
						
						if (currentButtonStates[i] == 0) {
							keyboard.keys[i].setLed(false);
						}
						else// EIN
						{
							keyboard.keys[i].setLed(true);
						}
					
					}
				}
				catch (Exception ex) {
					keyboard.showError("Error112");
					Log.w("myApp", "Error112");
				}
					
				showStatus("Create layout 21/22");
			}
			

			// A redraw is forced only while the keyboard reports that it is loading.
			if (keyboard.loading) {
				keyboard.applyStyle();
				keyboard.refresh(); // draw
			}

			// A zero turns illumination off, and any other byte turns it on.
			byte[] currentIllumination = illumination[currentPage];

			try {

				for (byte i = 0; i < keyboard.keyCount; i++) {
					if (currentIllumination[i] == 0) {
						keyboard.keys[i].setIllumination(false);
					} else {
						keyboard.keys[i].setIllumination(true);
					}
				}
			} catch (Exception ex) {
				keyboard.showError("Error113");
				Log.w("myApp", "Error113");
			}

			showStatus("Create layout 22/22");

			// Replaces the progress text with the layout name received in NAM. It stays null if no
			// name has arrived yet.
			showStatus(keyboardName);
			
			// Erzeuge EventLogger
			EventLogger logger = EventLogFactory.getLogger();
			// A stored value of 0 means the background has never been shown. The first display
			// logs one event and stores 22, and every later display logs the replay event.
			int whenBackgroundLastShowed = prefs.getInt("Background", 0);
			if (whenBackgroundLastShowed == 0) {
				// Erstes Mal:
				logger.logEvent("Background 2", "Background 1. Mal angezeigt", "", (long)0);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("Background", 22);
				prefsEditor.commit();
			}
			else { // Das wievielte Mal
				logger.logEvent("Background replay", "Background wieder angezeigt", "", (long)0);
			}

		} catch (Exception ex) {
		
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back is always passed to the keyboard as action 0 and reported as handled, so the
		// default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			keyboard.handleKey(keyCode, 0);
			handled = true;
		} else if (volumeKeyMode == 1
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			// Volume keys are intercepted only when volumeKeyMode is 1. A key-down is sent as
			// action 0, and the matching key-up in onKeyUp is sent as action 1.
			keyboard.handleKey(keyCode, 0);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Only the volume keys get a key-up action. Back is released through the default handler,
		// since its press was already handled in onKeyDown.
		if (volumeKeyMode == 1
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			keyboard.handleKey(keyCode, 1);
			handled = true;
		} else {
			handled = super.onKeyUp(keyCode, event);
		}

		return handled;

	}

}
