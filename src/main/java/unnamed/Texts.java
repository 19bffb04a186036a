/*
 * Holds every user-facing string and the website links in one of two languages, chosen once in the
 * constructor from the default locale: German when the language code contains "de", English
 * otherwise. Every public field is assigned in both branches, so an instance has no null texts; a
 * new field must be set in both branches or it stays null in one language. The fields are public
 * and mutable, and a locale change after construction is only seen by a new instance.
 */
package unnamed;

import java.util.Locale;

public final class Texts
{



  /**
   * Field initializers run before the constructor body, so this already holds the locale's
   * lowercase language code, for example "de" or "en", when the constructor tests it.
   */
  private String systemLanguage = Locale.getDefault().getLanguage();
  /**
   * Three-letter code for the chosen language, "deu" or "enu", set together with the texts.
   */
  public String languageCode;

  /**
   * Website links; the German set points to language-specific pages, the English set to the
   * default pages.
   */
  public String urlHome;
  public String urlManuals;
  public String urlPcConnection;
  /**
   * Short labels such as menu entries and color names; acousticsLabel and vibrationLabel start
   * with a space in both languages.
   */
  public String settingLabel;
  public  String connectionLabel;
  public  String helpLabel;
  public  String infoLabel;
  public String colorRed;
  public String colorGold;
  public  String colorMulticolored;
  public   String colorGray;
  public String colorOrange;
  public String colorMulticoloredBorder;
  public String acousticsLabel;
  public String vibrationLabel;
  public String firstStepsLabel;
  public String manualsLabel;
  public  String feedbackSettingLabel;
  public  String designSettingLabel;
  public  String penMouseSwitchLabel;
  public   String doubleClickLabel;
  public  String penFingerLabel;
  public  String keyLabel;

  /**
   * Longer instruction and error texts, some with embedded line breaks, for PC setup and for
   * Bluetooth and USB connection problems.
   */
  public  String openHomepageText;
  public  String installProgramText;
  public   String afterInstallText;
  public  String goToWebsiteText;
  public  String needProgramText;
  public  String fourFieldsText;
  public   String installProgramRepeatText;
  public   String bluetoothNotSupportedText;
  public  String usbNoConnectionText;
  public  String bluetoothConsentText;
  public  String needUsbDongleText;
  public   String usbConnectionLostText;

  /**
   * Labels for the steering, throttle and joypad controls and their setting headings.
   */
  public   String throttleLabel;
  public  String gearshiftLabel;
  public   String brakeLabel;
  public   String rightCorrectionLabel;
  public   String steeringSettingLabel;
  public   String throttleSettingLabel;
  public  String deadZoneLabel;
  public  String linearityLabel;
  public  String steeringAngleLabel;
  public  String pedalRangeLabel;
  public  String joypadSettingLabel;
  public  String sensitivityLeftRightLabel;
  public  String sensitivityUpDownLabel;
  public  String closeAppLabel;
  public String connectLabel;

  /**
   * Button captions for the retry, market, buy, try and more-info choices.
   */
  public String retryLabel;
  public String toMarketLabel;
  public  String buyLabel;

  public  String tryLabel;
  public  String moreInfoLabel;

  /**
   * Demo, waiting and WiFi status texts.
   */
  public String tryOrBuyQuestion;
  public  String demoOnlyText;
  public  String prepareDemoText;
  public   String pleaseWaitText;
  public  String connectingWifiText;
  public   String pullDownPanelText;

  /**
   * WiFi and PC connection instructions and the lost-connection message.
   */
  public  String wifiConnectInstructions;
  public   String ipAddressInstructions;
  public  String wlanRequiredText;
  public  String connectionLostText;

  /**
   * Asks the user to install the newest server version on the PC.
   */
  public  String serverInstallText;

  /**
   * Messages for an unlicensed app, the first-start online license check and a failed check.
   */
  public  String notLicensedText;
  public  String licenseCheckText;
  public  String licenseErrorText;

  /**
   * Takes no arguments; the only input is the language code already captured in systemLanguage.
   */
  public Texts() {

    // Uses contains rather than equals, so any language code that includes "de" selects German,
    // for example "de" itself; every other code, such as "en" or "fr", gets English.
    if (systemLanguage.contains("de")) {
      languageCode = "deu";
      urlHome = "http://www.wheelapp.example/de/index.html";
      urlManuals = "http://www.wheelapp.example/de/handbuecher.html";
      urlPcConnection = "http://www.wheelapp.example/de/pc-verbindung.html";

      settingLabel = "einstellung";
      connectionLabel = "verbindung";
      helpLabel = "hilfe";
      infoLabel = "info";
      colorRed = "rot";
      colorGold = "gold";
      colorMulticolored = "bunt";
      colorGray = "grau";
      colorOrange = "orange";
      colorMulticoloredBorder = "bunt mit Rand";

      // Keep the leading space when editing; the English values have it too.
      acousticsLabel = " Akustik";
      vibrationLabel = " Vibration";

      firstStepsLabel = "Erste Schritte";
      // Umlauts and other non-ASCII characters are written as Unicode escapes, so the source stays
      // ASCII and reads the same under any file encoding.
      manualsLabel = "Handb\u00fccher";

      feedbackSettingLabel = "Feedback-Einstellungen:";
      designSettingLabel = "Design-Einstellungen:";
      penMouseSwitchLabel = "Stift/Maus - Umschaltung:";

      doubleClickLabel = "Doppelklick";
      penFingerLabel = "Stift / Finger";
      keyLabel = "Taste";

      openHomepageText = "\u00d6ffnen Sie auf Ihrem MICROSOFT WINDOWS PC die Homepage:";

      installProgramText = "Installieren Sie unser Programm am PC";
      // The double newline leaves a blank line between the two sentences when shown.
      afterInstallText = "Nach Installation des Programms wird Ihnen eine Nummer am PC angezeigt.\n\nDiese bitte hier eingeben:";
      goToWebsiteText = "Gehen Sie auf www.wheelapp.example";
      needProgramText = "Sie m\u00fcssen ein Programm auf Ihrem WINDOWS-PC installieren.";
      fourFieldsText = "Bitte alle 4 Felder ausf\u00fcllen! Die 4 Nummern werden Ihnen am PC durch Punkte getrennt angezeigt";
      // The same sentence appears three times, separated by blank lines.
      installProgramRepeatText = "Sie m\u00fcssen ein Programm auf Ihrem PC installieren.\n\nSie m\u00fcssen ein Programm auf Ihrem PC installieren.\n\nSie m\u00fcssen ein Programm auf Ihrem PC installieren.\n\n";
      // The embedded newline breaks the line before the WiFi hint.
      bluetoothNotSupportedText = "Von Ihrem Ger\u00e4t wird Bluetooth nicht unterst\u00fctzt. \nWir haben jedoch eine App im Programm, die \u00fcber WIFI verbindet.";
      usbNoConnectionText = "Zum USB-Stick konnte keine Verbindung aufgenommen werden. Ist er angesteckt?";
      bluetoothConsentText = "Sie m\u00fcssen der Aktivierung der Bluetooth-Schnittstelle zustimmen. Sonst kann das Produkt nicht verwendet werden.";
      needUsbDongleText = "Sie ben\u00f6tigen zum Betrieb einen speziellen USB-Stick! Bitte stecken Sie den USB-Stick an das Ger\u00e4t, das sie steuern wollen (z.B. PC, PS3 usw.).";
      usbConnectionLostText = "Verbindung zum USB-Stick abgebrochen. Sorgen Sie f\u00fcr einen geringeren Abstand zwischen Smartphone und Dongle. Die sicherste Verbindung erreichen Sie, wenn zwischen USB-Stick und Smartphone Sichtkontakt besteht.";

      throttleLabel = "Gas";
      gearshiftLabel = "Schaltung";
      brakeLabel = "Bremse";
      // The degree sign is an escape; the English value spells out "degrees" instead.
      rightCorrectionLabel = " 90\u00b0 nach rechts korrigieren";
      steeringSettingLabel = "Lenkungs-Einstellungen:";
      throttleSettingLabel = "Gasregler-Einstellungen:";
      deadZoneLabel = "Totgang";
      linearityLabel = "Linearit\u00e4t";
      steeringAngleLabel = "Lenkwinkel";
      pedalRangeLabel = "Pedalweg";
      joypadSettingLabel = "Joypad-Einstellungen:";
      sensitivityLeftRightLabel = "Empfindlichkeit rechts/links";
      sensitivityUpDownLabel = "Empfindlichkeit rauf/runter";

      closeAppLabel = "Beenden";

      connectLabel = "Verbinden";
      retryLabel = "Wiederholen";
      toMarketLabel = "Zum Markt";
      buyLabel = "Kaufen";
      tryLabel = "Testen";
      moreInfoLabel = "Mehr Info >>";
      tryOrBuyQuestion = "Wollen Sie die Version weiter TESTEN oder KAUFEN?";

      demoOnlyText = "Das ist nur eine Demo-Version";
      prepareDemoText = "Demo-Version vorbereiten...";
      pleaseWaitText = "BITTE WARTEN !!!";
      connectingWifiText = "Verbindung zu WiFi wird hergestellt";
      pullDownPanelText = "Zum Beenden dieses Panel nach unten ziehen !";

      // This text has a carriage return before its last sentence, while the English value is a
      // single line.
      wifiConnectInstructions = "Stellen Sie sicher, dass das Telefon in Reichweite des Funknetzwerkes und das Funknetzwerk eingeschaltet ist. \r" +
              "Klicken Sie dann auf Verbinden.";
      ipAddressInstructions = "Geben Sie hier die IP-Adresse an, die Ihnen am PC angezeigt wird.";
      wlanRequiredText = "Zum Betrieb mu\u00df WLAN eingeschaltet und mit einem WLAN/WIFI-Router verbunden werden.";
      connectionLostText = "Die Verbindung zu Ihrem Computer ging verloren. " +
              "Stellen Sie sicher, dass der Rechner eingeschaltet ist und bleibt (eventuelle Energiespar-Einstellungen deaktivieren)";

      // The spaced newlines split the message over several lines.
      serverInstallText = "Bitte installieren Sie die neueste Version des Servers \n auf Ihrem PC \n \n (von www.wheelapp.example / Download)";

      notLicensedText = "Diese Anwendung ist nicht lizenziert. Bitte kaufen Sie sie auf Google Play.";
      licenseCheckText = "Diese Anwendung muss die Lizenz beim ersten Start \u00fcber das Internet \u00fcberpr\u00fcfen. " +
              "Stellen Sie eine Verbindung mit dem Internet her.";
      licenseErrorText = "Ein Fehler beim \u00dcberpr\u00fcfen der Lizenz auf den Servern von Google ist aufgetreten. Probieren Sie es sp\u00e4ter noch einmal. Sollte es nicht funktionieren hilft manchmal ein neuerliches (kostenloses) Installieren der App.";

    }
    else
    {
      // Fallback for every non-German locale.
      languageCode = "enu";
      urlHome = "http://www.wheelapp.example/index.html";
      urlManuals = "http://www.wheelapp.example/manuals.html";
      urlPcConnection = "http://www.wheelapp.example/pc-connection.html";

      settingLabel = "setting";
      connectionLabel = "connection";
      helpLabel = "help";
      infoLabel = "info";
      colorRed = "red";
      colorGold = "gold";
      colorMulticolored = "multicolored";
      // The assignment order differs from the German branch, but the same fields are set.
      colorMulticoloredBorder = "multicolored with border";
      colorGray = "gray";
      colorOrange = "orange";


      acousticsLabel = " acoustics";
      vibrationLabel = " vibration";

      firstStepsLabel = "first steps";
      manualsLabel = "manuals";

      feedbackSettingLabel = "Feedback setting:";
      designSettingLabel = "Design setting:";
      penMouseSwitchLabel = "Pen/Mouse switch:";

      doubleClickLabel = "Double click";
      penFingerLabel = "Pen / Finger";
      keyLabel = "Key";

      openHomepageText="Open our homepage on your MICROSOFT WINDOWS PC:";

      installProgramText="Install our program on the PC.";
      afterInstallText="After the installation of the program, a number will be displayed on the PC.\n\nPlease enter this number here:";
      goToWebsiteText="Go to www.wheelapp.example";
      needProgramText="You need to install a program on your PC.";
      fourFieldsText="Please complete all 4 fields! The 4 numbers will be displayed on the PC separated by dots.";
      // The same triple repetition as the German value.
      installProgramRepeatText="You need to install a program on your PC.\n\nYou need to install a program on your PC.\n\nYou need to install a program on your PC.\n";
      bluetoothNotSupportedText="Your device does not support Bluetooth. We have an app in our program, however, which makes the connection via WIFI.";
      usbNoConnectionText="No connection could be made to the USB dongle. Is it plugged in?";
      bluetoothConsentText="You have to consent to the activation of the Bluetooth interface. Otherwise, the product cannot be used.";
      needUsbDongleText="You need a special USB dongle for operation! Please plug the USB dongle into the device you want to use (e.g. PC, PS3, etc.).";
      usbConnectionLostText="The connection to the dongle was lost. Please narrow the distance between the smartphone and the dongle. You get the securest connection if there\u2019s visual contact between the USB dongle and the smartphone.";

      throttleLabel = "Throttle";
      gearshiftLabel = "Gearshift";
      brakeLabel = "Brake";
      // Begins with a space, like the German value.
      rightCorrectionLabel =" to correct 90 degrees to the right";
      steeringSettingLabel = "Steering setting:";
      throttleSettingLabel =  "Throttle setting:";
      deadZoneLabel = "Dead zone";
      linearityLabel = "Linearity";
      steeringAngleLabel= "Steering angle";
      pedalRangeLabel = "Control range";
      joypadSettingLabel = "Joypad setting:";
      sensitivityLeftRightLabel = "Sensitiveness right/left";
      sensitivityUpDownLabel = "Sensitiveness up/down";

      closeAppLabel = "Close App";

      connectLabel = "Connect";
      retryLabel = "Retry";
      toMarketLabel = "To market";
      buyLabel = "Buy";
      tryLabel = "Try";
      moreInfoLabel = "More info >>";

      tryOrBuyQuestion = "Do you want this version TRY or BUY?";
      demoOnlyText = "This is only a demo version";
      prepareDemoText = "Prepare demo version ...";
      pleaseWaitText = "PLEASE WAIT !!!";
      connectingWifiText = "Connect to WiFi.";
      pullDownPanelText = "To exit  pull down this panel";

      wifiConnectInstructions = "Make sure that the telephone is within the range of the WiFi network and that the WiFi is switched on. Then click on Connect.";
      ipAddressInstructions =  "Enter the IP adress here that is displayed to you on your PC.";
      wlanRequiredText = "For operating must be turned on WLAN and connected to a WLAN / Wi-Fi router";
      connectionLostText="The connection to your computer was lost. " +
              "Make sure that the computer is turned on and remains (disable any power saving settings).";

      serverInstallText= "Please install the new server version on your PC \n \n from \n \n www.wheelapp.example / download.";

    // The license texts are set inside this else block too, so English users get them despite the
    // shallower indentation.
    notLicensedText = "This application is not licensed. Please purchase it from Google Play.";
    licenseCheckText =  "This application has to check the license at the first start via Internet. Make a connection to the Internet.";
    licenseErrorText =  "An error occurred while verifying the license on Google's servers. Try later again. If it does not work sometimes helps a renewed (free) install of the app.";

    }
  }

}
