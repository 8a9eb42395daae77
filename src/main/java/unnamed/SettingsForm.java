package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.rms.RecordStore;

public final class SettingsForm extends Form
    implements CommandListener, ItemStateListener {

	
	private memup midlet; 

	
    private Command backCommand;
    private Command saveCommand;
    private Command defaultsCommand;
    
    private ChoiceGroup languageGroup;
    private ChoiceGroup speedGroup;
    private ChoiceGroup timerGroup;
    
    private ChoiceGroup levelGroup;
    private ChoiceGroup colorGroup, styleGroup;
    
    private ChoiceGroup soundGroup, musicGroup;
    private ChoiceGroup toggleGroup;
    private ChoiceGroup bgGroup, fxGroup, vibrateGroup,
        lightGroup, gridGroup;
    private ChoiceGroup advancedGroup;

    private int styleItemIndex,
	    levelItemIndex,
	    speedItemIndex,
	    timerItemIndex,
	    soundItemIndex,
	    musicItemIndex,
	    bgItemIndex,
	    fxItemIndex,
	    colorItemIndex,
	    languageItemIndex,
	    vibrateItemIndex,
	    lightItemIndex,
	    gridItemIndex,
	    toggleItemIndex;






    public SettingsForm(memup midlet) {
	super(midlet.settingsTitle);
	this.midlet = midlet; 

	try {
		midlet.vietnamFlag = Image.createImage("/ying.gif");
		midlet.germanFlag = Image.createImage("/deguo.gif");
		midlet.italyFlag = Image.createImage("/ydl.gif");
		midlet.spainFlag = Image.createImage("/xiby.gif");
		midlet.settingsImage = Image.createImage("/settings.png");
	} catch(Exception e) {
		System.out.println("Ặc..Ặc... Lỗi tạo ảnh..Lỗi...");
	}
	// Tao lenh
	saveCommand = new Command(midlet.saveLabel, Command.SCREEN, 2);
	defaultsCommand = new Command(midlet.defaultsLabel, Command.SCREEN, 3);
	backCommand = new Command(midlet.backLabel, Command.BACK, 1);


	// Nhom
	advancedGroup = new ChoiceGroup(null, Choice.MULTIPLE);
	advancedGroup.append(midlet.advancedLabel, null /* image */); 


	// he thong ngon ngu 
	languageGroup = new ChoiceGroup(midlet.languageLabel, Choice.EXCLUSIVE);
	languageGroup.append("Việt Nam", midlet.vietnamFlag);
	languageGroup.append("Đức", midlet.germanFlag);
	languageGroup.append("Ý", midlet.italyFlag);
	languageGroup.append("Tây Ban Nha", midlet.spainFlag);
	if (midlet.languageSetting.equals("NA")) {
	    languageGroup.setSelectedIndex(0, true);
	} else {
	    midlet.languageIndex = Integer.parseInt(midlet.languageSetting);
	    languageGroup.setSelectedIndex(midlet.languageIndex, true);
	}

	//  chon toc do
	speedGroup = new ChoiceGroup(midlet.speedLabel, Choice.EXCLUSIVE);
	speedGroup.append(midlet.firstSpeedText, null); 
	speedGroup.append(midlet.secondSpeedText, null); 
	speedGroup.append(midlet.thirdSpeedText, null); 
	if (midlet.speedSetting.equals("NA")) {
	    speedGroup.setSelectedIndex(1, true);
	} else {
	    midlet.speedIndex = Integer.parseInt(midlet.speedSetting);
	    speedGroup.setSelectedIndex(midlet.speedIndex , true);
	}

	//  dinh thoi gian
	timerGroup = new ChoiceGroup(midlet.timerLabel
, Choice.EXCLUSIVE);
	timerGroup.append("3", null); 
	timerGroup.append("5", null); 
	timerGroup.append("10", null); 
	
	if (midlet.timerSetting.equals("NA")) {
	    timerGroup.setSelectedIndex(midlet.timerIndex , true);
	} else {
	    midlet.timerIndex = Integer.parseInt(midlet.timerSetting);
	    timerGroup.setSelectedIndex(midlet.timerIndex , true);
	}

	// chinh do kho
	levelGroup = new ChoiceGroup(midlet.levelLabel, Choice.EXCLUSIVE);
	levelGroup.append(midlet.firstLevelText, null); 
	levelGroup.append(midlet.secondLevelText, null); 
	levelGroup.append(midlet.thirdLevelText, null); 
	levelGroup.append(midlet.fourthLevelText, null);
	levelGroup.append(midlet.fifthLevelText, null);
	if (midlet.levelSetting.equals("NA")) {
	    levelGroup.setSelectedIndex(midlet.levelIndex
, true);
	} else {
	    midlet.levelIndex = Integer.parseInt(midlet.levelSetting);
	    levelGroup.setSelectedIndex(midlet.levelIndex
, true);
	}

	// chinh mau sac
	colorGroup = new ChoiceGroup(midlet.colorLabel, Choice.EXCLUSIVE);
	colorGroup.append(midlet.firstOptionText, null);
	colorGroup.append(midlet.secondOptionText, null);
	colorGroup.append(midlet.thirdOptionText, null);
	if (midlet.colorSetting.equals("NA")) {
	    colorGroup.setSelectedIndex(midlet.colorIndex, true);
	} else {
	    midlet.colorIndex = Integer.parseInt(midlet.colorSetting);
	    colorGroup.setSelectedIndex(midlet.colorIndex, true);
	}
	
	// thay doi kich co
	styleGroup = new ChoiceGroup(midlet.styleLabel, Choice.EXCLUSIVE);
	styleGroup.append(midlet.firstOptionText, null /* image */); 
	styleGroup.append(midlet.secondOptionText, null /* image */); 
	styleGroup.append(midlet.thirdOptionText, null /* image */); 
	if (midlet.styleSetting.equals("NA")) {
	    styleGroup.setSelectedIndex(midlet.styleIndex, true);
	} else {
	    midlet.styleIndex = Integer.parseInt(midlet.styleSetting);
	    styleGroup.setSelectedIndex(midlet.styleIndex, true);
	}

	// Am thanh
	soundGroup = new ChoiceGroup(midlet.soundLabel, Choice.EXCLUSIVE);
	soundGroup.append(midlet.onText, null);
	soundGroup.append(midlet.offText, null);
	if (midlet.soundSetting.equals("NA")) {
	    soundGroup.setSelectedIndex(midlet.soundIndex, true);
	} else {
	    midlet.soundIndex = Integer.parseInt(midlet.soundSetting);
	    soundGroup.setSelectedIndex(midlet.soundIndex, true);
	}

	// Nhac
	musicGroup = new ChoiceGroup(midlet.musicLabel, Choice.EXCLUSIVE);
	musicGroup.append(midlet.onText, null /* image */); 
	musicGroup.append(midlet.offText, null /* image */); 
	if (midlet.musicSetting.equals("NA")) {
	    musicGroup.setSelectedIndex(midlet.musicIndex, true);
	} else {
	    midlet.musicIndex = Integer.parseInt(midlet.musicSetting);
	    musicGroup.setSelectedIndex(midlet.musicIndex, true);
	}

	//  Chuyen doi
	toggleGroup = new ChoiceGroup(null, Choice.MULTIPLE);
	toggleGroup.append(midlet.toggleLabel, null /* image */); 
	
	// Nen
	bgGroup = new ChoiceGroup(midlet.bgLabel, Choice.EXCLUSIVE);
	bgGroup.append(midlet.onText, null /* image */); 
	bgGroup.append(midlet.offText, null /* image */); 
	if (midlet.bgSetting.equals("NA")) {
	    bgGroup.setSelectedIndex(midlet.bgIndex, true);

	} else {
	    midlet.bgIndex = Integer.parseInt(midlet.bgSetting);
	    bgGroup.setSelectedIndex(midlet.bgIndex, true);
	}

	// hieu ung
	fxGroup = new ChoiceGroup(midlet.fxLabel, Choice.EXCLUSIVE);
	fxGroup.append(midlet.onText, null /* image */); 
	fxGroup.append(midlet.offText, null /* image */); 
	if (midlet.fxSetting.equals("NA")) {
	    fxGroup.setSelectedIndex(midlet.fxIndex, true);
	} else {
	    midlet.fxIndex = Integer.parseInt(midlet.fxSetting);
	    fxGroup.setSelectedIndex(midlet.fxIndex, true);
	}

	// rung
	vibrateGroup = new ChoiceGroup(midlet.vibrateLabel, Choice.EXCLUSIVE);
	vibrateGroup.append(midlet.onText, null /* image */); 
	vibrateGroup.append(midlet.offText, null /* image */); 
	if (midlet.vibrateSetting.equals("NA")) {
	    vibrateGroup.setSelectedIndex(midlet.vibrateIndex, true);
	} else {
	    midlet.vibrateIndex = Integer.parseInt(midlet.vibrateSetting);
	    vibrateGroup.setSelectedIndex(midlet.vibrateIndex, true);
	}

	// den
	lightGroup = new ChoiceGroup(midlet.lightLabel, Choice.EXCLUSIVE);
	lightGroup.append(midlet.onText, null);
	lightGroup.append(midlet.offText, null);
	if (midlet.lightSetting.equals("NA")) {
	    lightGroup.setSelectedIndex(midlet.lightIndex, true);
	} else {
	    midlet.lightIndex = Integer.parseInt(midlet.lightSetting);
	    lightGroup.setSelectedIndex(midlet.lightIndex, true);
	}

	// Luoi
	gridGroup = new ChoiceGroup(midlet.gridLabel, Choice.EXCLUSIVE);
	gridGroup.append(midlet.onText, null);
	gridGroup.append(midlet.offText, null);
	if (midlet.gridSetting.equals("NA")) {
	    gridGroup.setSelectedIndex(midlet.gridIndex, true);
	} else {
	    midlet.gridIndex = Integer.parseInt(midlet.gridSetting);
	    gridGroup.setSelectedIndex(midlet.gridIndex, true);
	}

	this.addCommand(saveCommand);
	this.addCommand(defaultsCommand);
	this.addCommand(backCommand);

	append(new ImageItem(null, midlet.settingsImage, ImageItem.LAYOUT_CENTER |
	    ImageItem.LAYOUT_NEWLINE_AFTER, null));
	append(advancedGroup);
	/* Add the toggle settings group. */
	toggleItemIndex = append(toggleGroup);

	setCommandListener(this);
	setItemStateListener(this);
    }


    private void saveSettings()  {	
	try {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
	    DataOutputStream os = new DataOutputStream(bs);
	    StringBuffer sb = new StringBuffer();
	    sb.append(midlet.languageSetting  + '|' + midlet.speedSetting + '|' + midlet.timerSetting + '|' +
		midlet.levelSetting + '|' + midlet.colorSetting + '|' + midlet.styleSetting + '|' +
		midlet.soundSetting + '|' + midlet.musicSetting + '|' + midlet.bgSetting + '|' + 
		midlet.fxSetting + '|' + midlet.vibrateSetting + '|' + midlet.lightSetting + '|' +
		midlet.gridSetting);
	    os.writeUTF(sb.toString());
	    os.flush();
	    byte[] p = bs.toByteArray();
	    midlet.settingsStore.addRecord(p, 0, p.length);
	    bs.reset();
	    bs.close();
	    os.close();
	}
	catch (Exception e) {
		midlet.storageState.status = 0;
	}
    }

    
    public final void itemStateChanged(Item item) {
    	if (item == toggleGroup) {
    		if (toggleGroup.isSelected(0)) {
    			if (advancedGroup.isSelected(0 /* Advanced */)) {
    				delete(toggleItemIndex);
    				delete(musicItemIndex);
    				delete(soundItemIndex);
    				delete(styleItemIndex);
    				delete(colorItemIndex);
    				delete(levelItemIndex);
    				delete(timerItemIndex);
    				delete(speedItemIndex);
    				delete(languageItemIndex);

    				advancedGroup.setSelectedIndex(0 /* Advanced */, false);
    				toggleItemIndex = append(toggleGroup);
    				toggleGroup.setSelectedIndex(0, true);
    			}
    			
    			bgItemIndex = append(bgGroup);
    			fxItemIndex = append(fxGroup);
    			vibrateItemIndex = append(vibrateGroup);
    			lightItemIndex = append(lightGroup);
    			gridItemIndex = append(gridGroup);
    		} else {
				delete(gridItemIndex);
				delete(lightItemIndex);
				delete(vibrateItemIndex);
				delete(fxItemIndex);
				delete(bgItemIndex);
    		}
    	} else if (item == advancedGroup) {
    		if (advancedGroup.isSelected(0 /* Advanced */)) {
    			if (toggleGroup.isSelected(0)) {
    				delete(gridItemIndex);
    				delete(lightItemIndex);
    				delete(vibrateItemIndex);
    				delete(fxItemIndex);
    				delete(bgItemIndex);
    			}
    			
    			delete(toggleItemIndex);

    			languageItemIndex = append(languageGroup);
    			speedItemIndex = append(speedGroup);
				timerItemIndex = append(timerGroup);
    			levelItemIndex = append(levelGroup);
    			colorItemIndex = append(colorGroup);
    			styleItemIndex = append(styleGroup);
    			soundItemIndex = append(soundGroup);
    			musicItemIndex = append(musicGroup);
    			toggleItemIndex = append(toggleGroup);
    			toggleGroup.setSelectedIndex(0 , false);
    		} else {    			
    			delete(toggleItemIndex);
    			
    			delete(musicItemIndex);
    			delete(soundItemIndex);
				delete(styleItemIndex);
				delete(colorItemIndex);
				delete(levelItemIndex);
				delete(timerItemIndex);
				delete(speedItemIndex);
				delete(languageItemIndex);

    			
    			toggleItemIndex = append(toggleGroup);
    			toggleGroup.setSelectedIndex(0 , false);
    		}
    	}
    }

    private RecordStore openStore(String n) {
    	try {
    	    RecordStore r = RecordStore.openRecordStore(n, true);
    	    return r;
    	}
    	catch (Exception e) {
    	    midlet.storageState.status = 0;
    	    return null;
    	}
    }
    
    private void closeStore(RecordStore r) {
    	try {
    		r.closeRecordStore(); 
    	} catch (Exception e) {
    		midlet.storageState.status = 0;
    	}
    }
    
    /**
     * A command action method which handles all of the
     * commands dispatched to this form.
     */
    public final void commandAction(Command c, Displayable s) {
    	if (c == saveCommand) {
    		midlet.languageSetting  = Integer.toString(languageGroup.getSelectedIndex());
			midlet.speedSetting  = Integer.toString(speedGroup.getSelectedIndex());
			midlet.timerSetting  = Integer.toString(timerGroup.getSelectedIndex());
    	    midlet.levelSetting = Integer.toString(levelGroup.getSelectedIndex());
    	    midlet.colorSetting = Integer.toString(colorGroup.getSelectedIndex());
    	    midlet.styleSetting = Integer.toString(styleGroup.getSelectedIndex());
    	    midlet.soundSetting = Integer.toString(soundGroup.getSelectedIndex());
    	    midlet.musicSetting = Integer.toString(musicGroup.getSelectedIndex());
    	    midlet.bgSetting = Integer.toString(bgGroup.getSelectedIndex());
    	    midlet.fxSetting = Integer.toString(fxGroup.getSelectedIndex());
    	    midlet.vibrateSetting = Integer.toString(vibrateGroup.getSelectedIndex());
    	    midlet.lightSetting = Integer.toString(lightGroup.getSelectedIndex());
    	    midlet.gridSetting = Integer.toString(gridGroup.getSelectedIndex());
    	    midlet.clearStore(midlet.settingsStoreName);
    	    midlet.settingsStore = openStore(midlet.settingsStoreName);    	    
    	    
    	    saveSettings();
    	    closeStore(midlet.settingsStore);
    	    Alert alert = new Alert(midlet.infoTitle, midlet.savedText, null, AlertType.INFO);
    	    alert.setTimeout(2000);
    	    midlet.display.setCurrent(alert, midlet.mainScreen);
    	    
    	} else  if (c == defaultsCommand) {
    		midlet.languageSetting  = "0";
			midlet.speedSetting  = "1";
			midlet.timerSetting  = "0";
    		midlet.levelSetting = "2";
    		midlet.colorSetting = "0";
    		midlet.styleSetting = "0";
    		midlet.soundSetting = "0";
    		midlet.musicSetting = "0";
    		midlet.bgSetting = "0";
    		midlet.fxSetting = "1";
    		midlet.vibrateSetting = "1";
    		midlet.lightSetting = "0";
    		midlet.gridSetting = "1";
    		midlet.clearStore(midlet.settingsStoreName);
    		midlet.settingsStore = openStore(midlet.settingsStoreName);       		
    		saveSettings();
    		closeStore(midlet.settingsStore);
    		Alert alert = new Alert(midlet.infoTitle, midlet.savedText, null, AlertType.INFO);
    		alert.setTimeout(2000);
    		midlet.display.setCurrent(alert, midlet.mainScreen);
    	} else if (c == backCommand) {
    		midlet.settingsOpen = false;
    		midlet.display.setCurrent(midlet.mainScreen); 
    	}
    }

	
}
