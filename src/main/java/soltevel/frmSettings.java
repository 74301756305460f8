/*
 * Swing settings window with three tabs: Main, Groups and Locations. Its values come from and go
 * back to the Settings, Groups, Locations and Faves tables as SQL text passed to Main.db.GetSQL
 * and Main.db.SetSQL. The constructor builds the widgets, copies the first Settings row into them,
 * then fills the group list and the saved-location list. Most controls write their value as soon
 * as they are clicked or changed; the 2D map settings wait for Save all settings, and the primary
 * location waits for its Save button. Coordinates appear both as decimal degrees and as degree,
 * minute and second fields, which DecToSex and SexToDec keep in step, while the sign lives in
 * separate North/South and East/West combos.
 */
package soltevel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.DefaultListModel;

/**
 * Every widget field is assigned by initComponents, so any method that touches a field needs a
 * form that has finished construction. GlstGroups is the one static field and is shared by all
 * instances; each newly built form replaces it.
 */
public class frmSettings extends javax.swing.JFrame {

    /**
     * Order matters here: initComponents must run first because every later step writes into the
     * widgets it creates. The whole load sits in one outer try, so an early failure, such as a
     * UserLat value that does not parse as a number, jumps straight to the log call and also skips
     * the group and location lists. Each optional setting further down has its own inner try, so
     * one bad column leaves the others loaded.
     */
    public frmSettings() {
        initComponents();

        ResultSet rs = null;
        // Only the row under the cursor after first() is read, so the form treats Settings as if
        // it held a single row.
        rs = Main.db.GetSQL("SELECT * FROM Settings");

        try {
            rs.first();

            Main.db.GetRowCount(rs);

            // The stored coordinates are signed decimal degrees kept as text and parsed with
            // Double.parseDouble; a null or non-numeric value throws and ends the load in the
            // outer catch.
            double lat = Double.parseDouble(rs.getString("UserLat"));
            double lon = Double.parseDouble(rs.getString("UserLon"));

            // The sign goes to the hemisphere combo and the text field gets the magnitude.
            // Example: UserLat "-33.8675" shows 33.8675 with South, and UserLon "151.2" shows
            // 151.2 with East. Zero counts as North or East.
            if (lat<0) {
                txtLatitude.setText(String.valueOf(Math.abs(lat)));
                LcboNS.setSelectedItem("South");
            } else {
                txtLatitude.setText(String.valueOf(Math.abs(lat)));
                LcboNS.setSelectedItem("North");
            }
            if (lon<0) {
                txtLongitude.setText(String.valueOf(Math.abs(lon)));
                LcboEW.setSelectedItem("West");
            } else {
                txtLongitude.setText(String.valueOf(Math.abs(lon)));
                LcboEW.setSelectedItem("East");
            }

            // UserAlt must be a whole-number string; "12.5" makes parseInt throw, and the outer
            // catch then skips every step below, including the skin, the sliders and both lists.
            txtAltitude.setValue(Integer.parseInt(rs.getString("UserAlt")));

            txtLocationName.setText(rs.getString("UserName"));

            // Fills the degree, minute and second fields from the decimal text just written, so
            // both views agree before the user switches mode. The values are non-negative here
            // because the sign has already gone to the combos.
            DecToSex(false);

            //Load current skin
            int i = 0;
            String Value = "";
            try {
                // The scan compares each combo entry with the stored text and stops at the first
                // match; Value is read again on every pass, although the column does not change
                // between passes.
                for (i=0;i<McboSkin.getItemCount();i++) {
                    Value = rs.getString("Skin");
                    String MyV = McboSkin.getItemAt(i).toString();
                    // The match is exact and case-sensitive against the combo texts. If Value is
                    // null the compare throws, the catch swallows it, and the combo keeps its
                    // first entry.
                    if (Value.compareTo(MyV) == 0) {
                        McboSkin.setSelectedIndex(i);
                        break;
                    }
                }
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            //load current 2D Map
            try {
                // Index 0 is selected before the scan, so a stored name that matches no entry
                // leaves the first map showing.
                Mcbo2Dmap.setSelectedIndex(0);
                for (i=0;i<Mcbo2Dmap.getItemCount();i++) {
                    Value = rs.getString("twoDmap");
                    // A null or empty column falls back to EarthMap1, the first entry, so a fresh
                    // Settings row still selects a valid map.
                    if (Value==null) { Value = "EarthMap1"; }
                    if (Value.compareTo("") == 0) { Value = "EarthMap1"; }
                    String MyV = Mcbo2Dmap.getItemAt(i).toString();
                    if (Value.compareTo(MyV) == 0) {
                        Mcbo2Dmap.setSelectedIndex(i);
                        break;
                    }
                }
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            //Load current g track
            try {
                Value = rs.getString("twoDgTrackLen");
                if (Value==null) { Value = "90"; }
                // The label is set from the stored text before the slider moves. JSlider.setValue
                // clamps into the 20 to 240 range and fires Mslider2DgroundStateChanged when the
                // value differs, and that handler rewrites the label. So a stored "300" ends as
                // 240 Minutes, and a stored "90" leaves the label as written here. A non-numeric
                // value throws after the label is set, and the slider keeps 90.
                Mlbl2Dground.setText(Value + " Minutes");
                Mslider2Dground.setValue(Integer.parseInt(Value));
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            //Load current ambient level
            try {
                Value = rs.getString("amblevel");
                if (Value==null) { Value = "2"; }
                // The slider clamps to 1 to 9. Any value other than the starting 2 fires
                // Mslider3DambientStateChanged during loading, which passes the clamped value to
                // Main.SetSetting; a stored "12" is therefore passed on as "9".
                Mslider3Dambient.setValue(Integer.parseInt(Value));
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }


            //load update speed
            try {
                Value = rs.getString("twoDupdate2");
                if (Value==null) { Value = "1000"; }
                // Same pattern as the ground track: the default is "1000", the slider range is 100
                // to 5000, and the change listener rewrites the label after any clamping. For
                // example, a stored "50" ends as 100 Milliseconds.
                Mlbl2Dupdate.setText(Value + " Milliseconds");
                Mslider2Dupdate.setValue(Integer.parseInt(Value));
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            //load speech
            try { MchSpeech.setSelected(rs.getBoolean("Speech")); 
                  // The radio buttons share buttonGroup1, so selecting one clears the other. If
                  // reading Speech throws first, neither call runs and MradK keeps the selection
                  // it was given in initComponents.
                  if (rs.getBoolean("UseMiles")) {
                      MradM.setSelected(true);
                  } else {
                      MradK.setSelected(true);
                  }
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            //load anti aliasing
            try { 
                Value = rs.getString("AntiA"); 
                // A null or empty AntiA counts as "0", as the views count it. Only a stored "1"
                // ticks the checkbox.
                if (Value==null || Value.compareTo("")==0) { Value = "0"; } 
                if (Value.compareTo("1")==0) {
                    MchAntiA.setSelected(true);
                } else {
                    MchAntiA.setSelected(false);
                }
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            //load speech prefs
            try {
                Value = rs.getString("AnnPre");
                if (Value==null || Value.compareTo("")==0) { Value = "15"; }
                // The spinners' models have no bounds, so the range checks live in the change
                // handlers. setValue fires them only when the value differs from the current one;
                // the spinner starts at 0. A stored "500" is clamped to 300 and written back as
                // AnnPre, while a stored "0" fires nothing and shows 0. The AnnReg default "1"
                // differs from 0, so it is written back too.
                MspeechNum1.setValue(Integer.parseInt(Value));
                Value = rs.getString("AnnReg");
                if (Value==null || Value.compareTo("")==0) { Value="1"; }
                MspeechNum2.setValue(Integer.parseInt(Value));
            } catch (Exception e) {
                //Some error, just ignore, if this happens, don't worry!
            }

            // These run only if every step above finished or was caught by its own inner try; they
            // replace the two list models with rows from Groups and Locations.
            RefreshGroupsList();
            RefreshSecLocs();
            
        } catch (Exception ex) {
             // Failures that escape the inner tries land here; the window still opens, showing
             // whatever was loaded before the failure.
             Main.ErrorLog(ex);
        }

    }

    //Doubles single quotes so text can sit inside a quoted SQL literal
    private static String SqlEscape(String s) {
        // Null passes through unchanged, so a caller that concatenates the result gets the text
        // null inside its quotes. Example: Hill's End becomes Hill''s End, which SQL reads back as
        // the original text inside a quoted literal.
        if (s == null) {
            return null;
        }
        return s.replace("'", "''");
    }

    /**
     * Rebuilds the saved-location list from every Locations row, in whatever order the query
     * returns, since there is no ORDER BY. A SQLException part way through is printed, and the
     * rows read up to that point still become the model.
     */
    private void RefreshSecLocs() {
        ResultSet rs2 = null;
        rs2 = Main.db.GetSQL("SELECT * FROM Locations");

        //Dump it to a string list
        DefaultListModel listModel = new DefaultListModel();
        try {
            while (rs2.next()) {
                listModel.addElement(rs2.getString("LocName"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        LSTseclocs.setModel(listModel);
    }

    /**
     * Reads whichever coordinate view is active, applies the hemisphere signs and writes the name
     * and the three numeric columns as separate statements. It then copies the same values into
     * Main.SSprimaryLocation. Every parse that can fail runs before the first SetSQL, so bad input
     * throws NumberFormatException out of the click handler before anything is written.
     */
    private void SavePrimaryLocation() {
        //Check Dec vs Sex
        double lat = 0.0;
        double lon = 0.0;
        // The enabled state of txtLatitude serves as the mode flag: the decimal radio enables it
        // and the standard radio disables it.
        if (txtLatitude.isEnabled() ) {
            //Dec
            lat = Double.parseDouble(txtLatitude.getText());
            lon = Double.parseDouble(txtLongitude.getText());

        } else {
            //Sex
            //Get Lat first
            lat = Double.parseDouble(txtLat1.getText());
            // Minutes and seconds are added as fractions of a degree. Example: 33, 52 and 3 give
            // 33 + 52/60 + 3/3600 = 33.8675.
            lat = lat + (Double.parseDouble(txtLat2.getText()) / 60);
            lat = lat + (Double.parseDouble(txtLat3.getText()) / 60 / 60);
            
            lon = Double.parseDouble(txtLon1.getText());
            lon = lon + (Double.parseDouble(txtLon2.getText()) / 60);
            lon = lon + (Double.parseDouble(txtLon3.getText()) / 60 / 60);
        }

        //Do North vs South              
        if (LcboNS.getSelectedItem().toString().compareTo("North")==0) {
            lat = Math.abs(lat);
        } else {
            lat = -Math.abs(lat);
        }

        //Now East vs West
        // Any choice other than "West" gives a positive longitude.
        if (LcboEW.getSelectedItem().toString().compareTo("West")==0) {
            lon = -Math.abs(lon);
        } else {
            lon = Math.abs(lon);
        }

        //Deconstruct altitude
        int alt = Integer.parseInt(txtAltitude.getValue().toString());

        //Do the SQL Update
        Main.db.SetSQL("UPDATE Settings SET UserLat='" + lat + "'");
        Main.db.SetSQL("UPDATE Settings SET UserLon='" + lon + "'");
        Main.db.SetSQL("UPDATE Settings SET UserAlt='" + alt + "'");

        //Do the name
        Main.db.SetSQL("UPDATE Settings SET UserName='" + SqlEscape(txtLocationName.getText()) + "'");

        //Now do global vars
        Main.SSprimaryLocation.latitude = lat;
        Main.SSprimaryLocation.longitude = lon;
        Main.SSprimaryLocation.altitude = Double.parseDouble(txtAltitude.getValue().toString());
        Main.SSprimaryLocation.theName = txtLocationName.getText();

        //tell user
        LlblStatus.setText("Your Location settings have been saved");        
    }

    /**
     * Loads the file named by the selected group's LocalFilename, builds one row per satellite,
     * marks it + when its ID appears in Faves, sorts the rows and installs them in GlstSatellites.
     * It needs a group selected in GlstGroups. Any exception inside the try, such as a file that
     * cannot be read, is logged, and the satellite list keeps its previous model.
     */
    private void RefreshSatellitesList() {
        //First Need to get whats highlighted
        String selGroup = GlstGroups.getModel().getElementAt(GlstGroups.getSelectedIndex()).toString();
        // Group rows read "+ Name" or "- Name", so dropping two characters and trimming gives the
        // stored GroupName; for example, "+ Weather" gives "Weather".
        selGroup = selGroup.substring(2).trim();

        //Now select all from groups where groupname='selGroup'
        ResultSet rs = null;
        rs = Main.db.GetSQL("SELECT * FROM Groups WHERE GroupName='" + SqlEscape(selGroup) + "'");

        try {
            rs.first();
            
            //Get the local filename, read in all bytes
            String lf = Main.SSrunpath + "ss-keps/" + rs.getString("LocalFilename");
            //Dump it to a string list
            String kf = Main.File2String(lf);
            // Lines must end in CR LF, because the split uses exactly "\r\n". An empty line makes
            // substring(0,1) throw, and is skipped.
            String[] lines = kf.split("\r\n");

            //Iterate through them, and mangle the names
            String Lname = "";
            String First = "";
            DefaultListModel listModel = new DefaultListModel();
            String line = "";
            int F = 0;
            String L2 = "";
            // The array has a slot for each line, more than the satellites. CurKS is the next free
            // slot and ends up as the count of satellites found.
            String[] KepSats = new String[lines.length];
            int CurKS = 0;
            // A line starting with 1 is skipped, a line starting with 2 emits a row, and any other
            // non-empty line becomes the current name. The name in Lname is used only when a 2
            // line arrives, so a name with no 2 line after it adds nothing, and two 2 lines in a
            // row reuse the same name.
            for (int x = 0;x<lines.length;x++) {
                line = lines[x];
                try {
                    First = line.substring(0,1);
                } catch (Exception ex) {
                    //Blank line, so skip it
                    continue;
                }
                if (First.contentEquals("1")) {
                    //Do nothing, first line
                } else {
                    if (First.contentEquals("2")) {
                        //we can do the listmodel
                        //it resides in the norad field
                        L2 = line.substring(2,7).trim();
                        //See if it exists in favourites table
                        F = Main.db.GetRowCount("SELECT * FROM Faves WHERE NoradID='" + SqlEscape(L2) + "'");
                        // The leading sign and the z before the ID are the markers that
                        // GlstSatellitesMouseClicked and GchFaveMouseClicked split on, so changing
                        // this row format means changing both handlers too.
                        if (F==0) {
                            KepSats[CurKS] = "- " + Lname + "                                                              z" + L2;  //padding pushes the Norad ID out of view
                            CurKS++;
                        } else {
                            KepSats[CurKS] = "+ " + Lname + "                                                              z" + L2;
                            CurKS++;
                        }                        
                    } else {
                        //We can dump it to a sting
                        Lname = line.trim();
                    }
                }
            }
            
            //Set the rest to blank
            for (int x = CurKS;x<KepSats.length;x++) {
                KepSats[x] = "";
            }

            //Sort it
            Arrays.sort(KepSats);
            
            //Finally reread lines
            String line2 = "";
            for (int y = 0;y<KepSats.length;y++) {
                line2 = KepSats[y];
                // This skips only the filler, because every real row starts with a sign and so is
                // never empty.
                if (line2.compareTo("")!=0) {
                    listModel.addElement(line2);
                }
            }
            
            //assign them
            GlstSatellites.setModel(listModel);
            
        } catch (Exception ex) {
             Main.ErrorLog(ex);
        }
    }

    /**
     * Static, so it can run without a reference to a frmSettings; it writes to the static
     * GlstGroups, which exists only after some form has run initComponents. Rows come out in
     * GroupName order as "+ Name" for active groups and "- Name" for the rest, the shape the group
     * handlers strip with substring(2). Replacing the model also clears the current selection.
     */
    public static void RefreshGroupsList() {
        ResultSet rsG = null;
        rsG = Main.db.GetSQL("SELECT * FROM Groups ORDER BY GroupName");

        String OnOff = "";
        try {
            DefaultListModel listModel = new DefaultListModel();
            while (rsG.next()) {
                if (rsG.getBoolean("IsActive") == true) {
                    OnOff="+";
                } else {
                    OnOff="-";
                }
                listModel.addElement(OnOff + " " + rsG.getString("GroupName"));
            }
            GlstGroups.setModel(listModel);
        } catch (Exception ex) {
             Main.ErrorLog(ex);
        }
    }

    /**
     * Splits decimal degrees into whole degrees, minutes and seconds, each truncated toward zero,
     * for the primary fields when DoSecLoc is false and the secondary fields when true. Example:
     * 10.2578125 gives d 10, m 15.46875 and s 28.125, shown as 10, 15 and 28. Text that does not
     * parse throws NumberFormatException to the caller.
     */
    private void DecToSex(Boolean DoSecLoc) {
        double lat = 0;
        double lon = 0;
        double d;
        double m;
        double s;
        int x = 0;

        if (DoSecLoc == false) {
            lat = Double.parseDouble(txtLatitude.getText());
            lon = Double.parseDouble(txtLongitude.getText());

            // The int cast truncates toward zero, so for a negative input the degree keeps its
            // sign and abs makes minutes and seconds positive; -10.2578125 shows -10, 15 and 28.
            d = (int) lat;
            m = Math.abs((lat - d) * 60);
            s = Math.abs((m - (int) m) * 60);
            x = (int) d;
            txtLat1.setText(String.valueOf(x));
            x = (int) m;
            txtLat2.setText(String.valueOf(x));
            x = (int) s;
            txtLat3.setText(String.valueOf(x));

            d = (int) lon;
            m = Math.abs((lon - d) * 60);
            s = Math.abs((m - (int) m) * 60);
            x = (int) d;
            txtLon1.setText(String.valueOf(x));
            x = (int) m;
            txtLon2.setText(String.valueOf(x));
            x = (int) s;
            txtLon3.setText(String.valueOf(x));
        } else {
            lat = Double.parseDouble(txtLatitude1.getText());
            lon = Double.parseDouble(txtLongitude1.getText());

            d = (int) lat;
            m = Math.abs((lat - d) * 60);
            s = Math.abs((m - (int) m) * 60);
            x = (int) d;
            txtLat4.setText(String.valueOf(x));
            x = (int) m;
            txtLat5.setText(String.valueOf(x));
            x = (int) s;
            txtLat6.setText(String.valueOf(x));

            d = (int) lon;
            m = Math.abs((lon - d) * 60);
            s = Math.abs((m - (int) m) * 60);
            x = (int) d;
            txtLon4.setText(String.valueOf(x));
            x = (int) m;
            txtLon5.setText(String.valueOf(x));
            x = (int) s;
            txtLon6.setText(String.valueOf(x));
        }
    }

    /**
     * Reverses the primary half of DecToSex: degrees + minutes/60 + seconds/3600, written back to
     * the decimal fields. Because DecToSex drops fractional seconds, a round trip can shift the
     * value: 10.2578125 shows 10, 15 and 28, which converts back to about 10.2577778. Signs typed
     * in the fields carry straight through the sum; the hemisphere combos play no part.
     */
    private void SexToDec() {
        double d;
        double m;
        double s;
        double degdec=0.0;

        //for latitude
        d = (Double.parseDouble(txtLat1.getText()));
        m = (Double.parseDouble(txtLat2.getText())/60.0);
        s = (Double.parseDouble(txtLat3.getText()) / 3600.0);

        degdec = d + m + s;
        txtLatitude.setText(String.valueOf(degdec));

        //for longitude
        d = (Double.parseDouble(txtLon1.getText()));
        m = (Double.parseDouble(txtLon2.getText())/60.0);
        s = (Double.parseDouble(txtLon3.getText()) / 3600.0);

        degdec = d + m + s;
        txtLongitude.setText(String.valueOf(degdec));
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Only builds and wires components; the stored values are read afterwards by the
        // constructor. Each handler named in a listener below is a private method further down
        // this class.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        McboSkin = new javax.swing.JComboBox<String>();
        MbutChangeSkin = new javax.swing.JButton();
        jLabel9 = new javax.swing.JLabel();
        MchSpeech = new javax.swing.JCheckBox();
        jLabel22 = new javax.swing.JLabel();
        MspeechNum1 = new javax.swing.JSpinner();
        jLabel23 = new javax.swing.JLabel();
        MspeechNum2 = new javax.swing.JSpinner();
        jLabel24 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        MradK = new javax.swing.JRadioButton();
        MradM = new javax.swing.JRadioButton();
        MlblSkinStatus = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        Mcbo2Dmap = new javax.swing.JComboBox<String>();
        jLabel20 = new javax.swing.JLabel();
        Mslider2Dground = new javax.swing.JSlider();
        Mslider2Dupdate = new javax.swing.JSlider();
        jLabel21 = new javax.swing.JLabel();
        Mlbl2Dground = new javax.swing.JLabel();
        Mlbl2Dupdate = new javax.swing.JLabel();
        Mlbl2Dstatus = new javax.swing.JLabel();
        MbutSave2D = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        Mslider3Dambient = new javax.swing.JSlider();
        jLabel28 = new javax.swing.JLabel();
        MchAntiA = new javax.swing.JCheckBox();
        jScrollPane6 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jPanel2 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        GlstGroups = new javax.swing.JList<String>();
        GchGroupActive = new javax.swing.JCheckBox();
        GbutAddGroup = new javax.swing.JButton();
        GbutDeleteGroup = new javax.swing.JButton();
        GbutUpdateKeps = new javax.swing.JButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        GlstSatellites = new javax.swing.JList<String>();
        jLabel18 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        GchFave = new javax.swing.JCheckBox();
        jLabel17 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        GtxtNotes = new javax.swing.JTextArea();
        GlblNoradID = new javax.swing.JLabel();
        GlblSatName = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtLocationName = new javax.swing.JTextField();
        jRadioDecimal = new javax.swing.JRadioButton();
        jRadioStandard = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        txtLatitude = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtLongitude = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtAltitude = new javax.swing.JSpinner();
        jLabel6 = new javax.swing.JLabel();
        BUTsavePrimary = new javax.swing.JButton();
        txtLon1 = new javax.swing.JTextField();
        txtLon2 = new javax.swing.JTextField();
        txtLon3 = new javax.swing.JTextField();
        txtLat3 = new javax.swing.JTextField();
        txtLat2 = new javax.swing.JTextField();
        txtLat1 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        LcboNS = new javax.swing.JComboBox<String>();
        LcboEW = new javax.swing.JComboBox<String>();
        jScrollPane5 = new javax.swing.JScrollPane();
        LSTseclocs = new javax.swing.JList<String>();
        jButton2 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        txtLocationName1 = new javax.swing.JTextField();
        jRadioDecimal1 = new javax.swing.JRadioButton();
        jRadioStandard1 = new javax.swing.JRadioButton();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        txtAltitude1 = new javax.swing.JSpinner();
        jLabel26 = new javax.swing.JLabel();
        txtLongitude1 = new javax.swing.JTextField();
        txtLatitude1 = new javax.swing.JTextField();
        jLabel27 = new javax.swing.JLabel();
        txtLat4 = new javax.swing.JTextField();
        txtLon4 = new javax.swing.JTextField();
        txtLon5 = new javax.swing.JTextField();
        txtLat5 = new javax.swing.JTextField();
        txtLat6 = new javax.swing.JTextField();
        txtLon6 = new javax.swing.JTextField();
        BUTsavePrimary1 = new javax.swing.JButton();
        LcboNS1 = new javax.swing.JComboBox<String>();
        LcboEW1 = new javax.swing.JComboBox<String>();
        BUTsavePrimary2 = new javax.swing.JButton();
        LlblStatus1 = new javax.swing.JLabel();
        LlblStatus = new javax.swing.JLabel();

        // Closing disposes this frame instead of hiding it, so the next settings window comes from
        // a new constructor call, which loads everything again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Soltevel Settings");

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Window Skin :");

        // The constructor picks an entry by exact, case-sensitive match with the stored Skin text,
        // and MbutChangeSkin writes the chosen text back, so renaming an entry here leaves old
        // stored values matching nothing. No Skin is the one entry that sets LightSkin to true.
        McboSkin.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Magma", "ChallengerDeep", "RavenGraphite", "RavenGraphiteGlass", "Raven", "EmeraldDusk", "No Skin" }));
        McboSkin.setToolTipText("The Skin is the look and feel of Soltevel, it comes built in with 6 skins, or you can choose to have no skin to see the normal grey windows");

        MbutChangeSkin.setText("Change");
        // The chosen skin is stored only on a click of Change; moving the combo by itself saves
        // nothing.
        MbutChangeSkin.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                MbutChangeSkinMouseClicked(evt);
            }
        });

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Speech :");

        MchSpeech.setText("Enabled");
        MchSpeech.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // mouseClicked arrives after the checkbox has toggled, so the handler reads the new state.
        MchSpeech.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                MchSpeechMouseClicked(evt);
            }
        });

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel22.setText("Speech Announcments :");

        // Both spinners use the default unbounded number model, which starts at 0. The handlers
        // apply the limits: 1 to 300 for the first spinner and 1 to 120 for the second.
        MspeechNum1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                MspeechNum1StateChanged(evt);
            }
        });
        MspeechNum1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                MspeechNum1KeyTyped(evt);
            }
        });

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel23.setText("Minutes before AOS, and then every");

        MspeechNum2.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                MspeechNum2StateChanged(evt);
            }
        });
        MspeechNum2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                MspeechNum2KeyTyped(evt);
            }
        });

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel24.setText("Minutes.");

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Distances :");

        // MradK starts selected, and the constructor switches to MradM when UseMiles reads true.
        buttonGroup1.add(MradK);
        MradK.setSelected(true);
        MradK.setText("Kilometres");
        MradK.setMargin(new java.awt.Insets(0, 0, 0, 0));
        MradK.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                MradKMouseClicked(evt);
            }
        });

        buttonGroup1.add(MradM);
        MradM.setText("Miles");
        MradM.setMargin(new java.awt.Insets(0, 0, 0, 0));
        MradM.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                MradMMouseClicked(evt);
            }
        });

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Map Image :");

        // The names must match the stored twoDmap text; EarthMap1 is also the constructor's
        // fallback for a null or empty column.
        Mcbo2Dmap.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "EarthMap1", "EarthMap2" }));
        Mcbo2Dmap.setToolTipText("This is the image that is used as the map on the 2D view, some hi-res images may not work on all computers");

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Ground Track Length :");

        // The range is 20 to 240 minutes, and the default 90 matches both the label text below and
        // the constructor's fallback. The listener is added after setValue, so building the slider
        // fires no change event.
        Mslider2Dground.setMaximum(240);
        Mslider2Dground.setMinimum(20);
        Mslider2Dground.setValue(90);
        Mslider2Dground.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                Mslider2DgroundStateChanged(evt);
            }
        });

        // Without a setValue, raising the minimum to 100 pulls JSlider's starting value of 50 up
        // to 100, so the slider sits at 100 while the label reads 1000 Milliseconds until the
        // constructor loads twoDupdate2.
        Mslider2Dupdate.setMaximum(5000);
        Mslider2Dupdate.setMinimum(100);
        Mslider2Dupdate.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                Mslider2DupdateStateChanged(evt);
            }
        });

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("Update Speed :");

        Mlbl2Dground.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
        Mlbl2Dground.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Mlbl2Dground.setText("90 Minutes");
        Mlbl2Dground.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        Mlbl2Dupdate.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
        Mlbl2Dupdate.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Mlbl2Dupdate.setText("1000 Milliseconds");
        Mlbl2Dupdate.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        Mlbl2Dstatus.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
        Mlbl2Dstatus.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Mlbl2Dstatus.setText(" ");
        Mlbl2Dstatus.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        // This button saves the map, the ground track length and the update speed; the other Main
        // tab settings are written by their own controls as they change.
        MbutSave2D.setText("Save all settings");
        MbutSave2D.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MbutSave2DActionPerformed(evt);
            }
        });
        MbutSave2D.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                MbutSave2DMouseClicked(evt);
            }
        });

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Ambient Light Level :");

        // The range is 1 to 9, and the default 2 matches the constructor's fallback. JSlider fires
        // change events while the knob is dragged, so every step of a drag reaches
        // Main.SetSetting.
        Mslider3Dambient.setMaximum(9);
        Mslider3Dambient.setMinimum(1);
        Mslider3Dambient.setValue(2);
        Mslider3Dambient.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                Mslider3DambientStateChanged(evt);
            }
        });

        jLabel28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel28.setText("Anti Aliasing :");

        MchAntiA.setText("Enabled");
        MchAntiA.setMargin(new java.awt.Insets(0, 0, 0, 0));
        MchAntiA.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                MchAntiAMouseClicked(evt);
            }
        });

        jScrollPane6.setBorder(null);

        jTextArea2.setColumns(20);
        jTextArea2.setEditable(false);
        jTextArea2.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 10));
        jTextArea2.setLineWrap(true);
        jTextArea2.setRows(5);
        jTextArea2.setText("All distances in Soltevel can be shown in Kilometres or Miles by ticking the required box to the left. The Map Image is the JPEG that is used on the 2D and 3D view. Ground track is the line drawn across the 2D and 3D views to show the satellite's course across the earth. Update speed can  be speeded up for those of you with fast computers, 1000 ms is the default, which is one second. Ambient light is used on the 3D view to light the dark side of the earth, adjust accordingly. Anti Aliasing smooths the image to make it look better, but is NOT a feature of some older graphics cards.");
        jTextArea2.setWrapStyleWord(true);
        jTextArea2.setBorder(null);
        jScrollPane6.setViewportView(jTextArea2);

        // Captions sit in fixed-width columns, mostly 90 or 153 pixels, with their controls beside
        // them. GroupLayout needs every component in both the horizontal and the vertical group,
        // so a widget added to one must be added to the other.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(MchSpeech))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(40, 40, 40)
                                .add(jLabel22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 160, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(MspeechNum1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 240, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(MspeechNum2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 68, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(MradM)
                                    .add(MradK)))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(MlblSkinStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 528, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jPanel1Layout.createSequentialGroup()
                                        .add(McboSkin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 230, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(MbutChangeSkin)))))
                        .add(109, 109, 109))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(jLabel28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jLabel25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(Mslider3Dambient, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(MchAntiA)))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jLabel19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(Mcbo2Dmap, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 205, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(84, 84, 84))
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(jLabel20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(jLabel21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(Mslider2Dground, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                                    .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(Mslider2Dupdate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(Mlbl2Dupdate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(Mlbl2Dground, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jScrollPane6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                            .add(jPanel1Layout.createSequentialGroup()
                                .add(Mlbl2Dstatus, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(MbutSave2D, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)))
                        .add(129, 129, 129))))
        );
        // Top to bottom: skin, skin status, speech, announcement spinners, distance units, map,
        // ground track, update speed, ambient level, anti aliasing and the save button, with the
        // help text in a parallel column on the right.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(MbutChangeSkin)
                    .add(jLabel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(McboSkin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(MlblSkinStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel9)
                    .add(MchSpeech))
                .add(2, 2, 2)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jLabel22)
                        .add(MspeechNum1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(jLabel23)
                        .add(MspeechNum2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel24)))
                .add(12, 12, 12)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel10)
                            .add(MradK))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(MradM)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel19)
                            .add(Mcbo2Dmap, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(13, 13, 13)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(Mslider2Dground, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel20))
                        .add(1, 1, 1)
                        .add(Mlbl2Dground, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(Mslider2Dupdate, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel21))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(Mlbl2Dupdate)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(Mslider3Dambient, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel25)))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(jScrollPane6)))
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel28)
                            .add(MchAntiA))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(MbutSave2D))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(29, 29, 29)
                        .add(Mlbl2Dstatus)))
                .addContainerGap())
        );

        // Tabs are added in the order Main, Groups, Locations; nothing selects another tab, so
        // Main shows first.
        jTabbedPane1.addTab("Main", jPanel1);

        jLabel11.setText("Satellite Groups");

        // Single selection keeps getSelectedIndex pointing at one group, and every group handler
        // reads it; with nothing selected it returns -1.
        GlstGroups.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        GlstGroups.setToolTipText("Click a group of satellites here to display the satellites within");
        GlstGroups.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GlstGroupsMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(GlstGroups);

        GchGroupActive.setText("Group Active");
        GchGroupActive.setToolTipText("Choose a group above, then you can make it active by ticking the box");
        GchGroupActive.setMargin(new java.awt.Insets(0, 0, 0, 0));
        GchGroupActive.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GchGroupActiveMouseClicked(evt);
            }
        });

        GbutAddGroup.setText("Add New Group");
        GbutAddGroup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GbutAddGroupActionPerformed(evt);
            }
        });
        GbutAddGroup.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GbutAddGroupMouseClicked(evt);
            }
        });

        GbutDeleteGroup.setText("Delete Group");
        GbutDeleteGroup.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GbutDeleteGroupMouseClicked(evt);
            }
        });

        // Forces the Keppies update after a confirmation prompt; jTextArea1 doubles as the
        // progress text and is overwritten with Updating... and then Updated.
        GbutUpdateKeps.setText("Update Keps Now");
        GbutUpdateKeps.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GbutUpdateKepsActionPerformed(evt);
            }
        });
        GbutUpdateKeps.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GbutUpdateKepsMouseClicked(evt);
            }
        });

        jScrollPane4.setBorder(null);
        jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane4.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        jScrollPane4.setFocusable(false);
        jScrollPane4.setOpaque(false);

        jTextArea1.setColumns(15);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText("Keplerian Elements are updated automatically every 7 days, as Soltevel uses SGP4 Calculations, 7 days is ample. You only need to update more than this when a satellite fires thusters.");
        jTextArea1.setWrapStyleWord(true);
        jScrollPane4.setViewportView(jTextArea1);

        jScrollPane2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Each row here holds a sign, the name, padding, a z and the ID; RefreshSatellitesList
        // builds the rows, and the satellite and favourite handlers split them apart.
        GlstSatellites.setToolTipText("To add a satellite to your favourites, click it, and then tick the 'Favourite' box to the right");
        GlstSatellites.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GlstSatellitesMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(GlstSatellites);

        jLabel18.setText("Satellites");

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Norad ID :");

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Name :");

        // A click acts on the selected row's sign, not on the box's own state: a - row adds its ID
        // to Faves, and a + row removes it.
        GchFave.setText("Favourite :");
        GchFave.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        GchFave.setMargin(new java.awt.Insets(0, 0, 0, 0));
        GchFave.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                GchFaveMouseClicked(evt);
            }
        });

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Notes :");

        jScrollPane3.setBorder(null);

        // A read-only area filled with the text Main.getSatData returns for the chosen ID; word
        // wrapping keeps long notes inside the column.
        GtxtNotes.setColumns(20);
        GtxtNotes.setEditable(false);
        GtxtNotes.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
        GtxtNotes.setLineWrap(true);
        GtxtNotes.setRows(5);
        GtxtNotes.setWrapStyleWord(true);
        GtxtNotes.setBorder(null);
        GtxtNotes.setOpaque(false);
        jScrollPane3.setViewportView(GtxtNotes);

        GlblNoradID.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
        GlblNoradID.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        GlblNoradID.setText(" ");
        GlblNoradID.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        GlblSatName.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 12));
        GlblSatName.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        GlblSatName.setText(" ");
        GlblSatName.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        // Groups tab: the group list and its buttons on the left, the satellite list in the
        // middle, and the ID, name, favourite box and notes on the right.
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 168, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(GchGroupActive, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 176, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 118, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(GbutAddGroup, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 167, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jScrollPane4, 0, 0, Short.MAX_VALUE)
                            .add(GbutDeleteGroup, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                            .add(GbutUpdateKeps, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
                        .add(9, 9, 9)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 172, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel2Layout.createSequentialGroup()
                                .add(jLabel12, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(GlblNoradID, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel2Layout.createSequentialGroup()
                                .add(jLabel17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(6, 6, 6)
                                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel2Layout.createSequentialGroup()
                                .add(21, 21, 21)
                                .add(GchFave, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 189, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jPanel2Layout.createSequentialGroup()
                                .add(jLabel13, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(GlblSatName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 242, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(jLabel18, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 118, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(jLabel18))
                .add(7, 7, 7)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 208, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(GchGroupActive)
                        .add(14, 14, 14)
                        .add(GbutAddGroup)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(GbutDeleteGroup)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(GbutUpdateKeps)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE))
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(GlblNoradID)
                            .add(jLabel12))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jLabel13)
                            .add(GlblSatName))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(GchFave)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel2Layout.createSequentialGroup()
                                .add(jLabel17)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 328, Short.MAX_VALUE))
                            .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)))
                    .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 405, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jTabbedPane1.addTab("Groups", jPanel2);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Location Name :");

        // jRadioDecimal and jRadioStandard share buttonGroup2. Decimal starts selected, which
        // matches the degree fields starting disabled.
        buttonGroup2.add(jRadioDecimal);
        jRadioDecimal.setSelected(true);
        jRadioDecimal.setText("Decimal Co-ordinates");
        jRadioDecimal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioDecimal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jRadioDecimalMouseClicked(evt);
            }
        });

        buttonGroup2.add(jRadioStandard);
        jRadioStandard.setText("Standard Co-ordinates");
        jRadioStandard.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioStandard.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jRadioStandardMouseClicked(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Latitude :");

        // The starting text 0.00 parses as a number. Each key release converts the whole text
        // again, so a part-typed value such as "-" throws from the handler and leaves the degree
        // fields as they were.
        txtLatitude.setText("0.00");
        txtLatitude.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLatitudeKeyReleased(evt);
            }
        });

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Longitude :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        txtLongitude.setText("0.00");
        txtLongitude.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLongitudeKeyReleased(evt);
            }
        });

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Altitude :");

        jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel6.setText("Metres");

        BUTsavePrimary.setText("Save");
        BUTsavePrimary.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BUTsavePrimaryActionPerformed(evt);
            }
        });
        BUTsavePrimary.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTsavePrimaryMouseClicked(evt);
            }
        });

        // The degree, minute and second fields start disabled with the text 0; each key release
        // runs SexToDec, which rewrites both decimal fields from all six.
        txtLon1.setText("0");
        txtLon1.setEnabled(false);
        txtLon1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLon1KeyReleased(evt);
            }
        });

        txtLon2.setText("0");
        txtLon2.setEnabled(false);
        txtLon2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLon2KeyReleased(evt);
            }
        });

        txtLon3.setText("0");
        txtLon3.setEnabled(false);
        txtLon3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLon3KeyReleased(evt);
            }
        });

        txtLat3.setText("0");
        txtLat3.setEnabled(false);
        // Bound to keyReleased even though the handler is named txtLat3KeyPressed; it runs the
        // same SexToDec as its neighbours.
        txtLat3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLat3KeyPressed(evt);
            }
        });

        txtLat2.setText("0");
        txtLat2.setEnabled(false);
        txtLat2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLat2KeyPressed(evt);
            }
        });

        txtLat1.setText("0");
        txtLat1.setEnabled(false);
        txtLat1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLat1KeyReleased(evt);
            }
        });

        jLabel5.setText("Deg    Min    Sec");
        jLabel5.setEnabled(false);

        // The save code compares these items by exact text: only North gives a positive latitude,
        // and only West gives a negative longitude.
        LcboNS.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "North", "South" }));

        LcboEW.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "East", "West" }));

        // Clicking a name loads that Locations row into the editor on the right.
        LSTseclocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                LSTseclocsMouseClicked(evt);
            }
        });
        jScrollPane5.setViewportView(LSTseclocs);

        jButton2.setText("Delete");
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton2MouseClicked(evt);
            }
        });

        jButton1.setText("Use as Primary");
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Location Name :");

        // The secondary mode pair shares buttonGroup3; the enabled state of txtLatitude1 is the
        // flag both secondary save buttons read to choose their source fields.
        buttonGroup3.add(jRadioDecimal1);
        jRadioDecimal1.setSelected(true);
        jRadioDecimal1.setText("Decimal Co-ordinates");
        jRadioDecimal1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioDecimal1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jRadioDecimal1MouseClicked(evt);
            }
        });

        buttonGroup3.add(jRadioStandard1);
        jRadioStandard1.setText("Standard Co-ordinates");
        jRadioStandard1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jRadioStandard1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jRadioStandard1MouseClicked(evt);
            }
        });

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Latitude :");

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Longitude :");
        jLabel15.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Altitude :");

        jLabel26.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel26.setText("Metres");

        // Edits here are not converted into the degree fields; DecToSex(true) runs only when a row
        // is loaded from the list, and the save buttons read whichever view is enabled.
        txtLongitude1.setText("0.00");
        txtLongitude1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLongitude1KeyReleased(evt);
            }
        });

        txtLatitude1.setText("0.00");
        txtLatitude1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLatitude1KeyReleased(evt);
            }
        });

        jLabel27.setText("Deg    Min    Sec");
        jLabel27.setEnabled(false);

        txtLat4.setText("0");
        txtLat4.setEnabled(false);
        txtLat4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLat4KeyReleased(evt);
            }
        });

        txtLon4.setText("0");
        txtLon4.setEnabled(false);
        txtLon4.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLon4KeyReleased(evt);
            }
        });

        txtLon5.setText("0");
        txtLon5.setEnabled(false);
        txtLon5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLon5KeyReleased(evt);
            }
        });

        txtLat5.setText("0");
        txtLat5.setEnabled(false);
        txtLat5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLat5KeyPressed(evt);
            }
        });

        txtLat6.setText("0");
        txtLat6.setEnabled(false);
        txtLat6.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLat6KeyPressed(evt);
            }
        });

        txtLon6.setText("0");
        txtLon6.setEnabled(false);
        txtLon6.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLon6KeyReleased(evt);
            }
        });

        // Save updates the existing row whose LocName matches the name field; Add as New below
        // inserts a new row after checking that the name is unused.
        BUTsavePrimary1.setText("Save");
        BUTsavePrimary1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTsavePrimary1MouseClicked(evt);
            }
        });

        LcboNS1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "North", "South" }));

        LcboEW1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "East", "West" }));

        BUTsavePrimary2.setText("Add as New");
        BUTsavePrimary2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BUTsavePrimary2MouseClicked(evt);
            }
        });

        LlblStatus1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        LlblStatus1.setText(" ");

        LlblStatus.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
        LlblStatus.setText(" ");

        // Locations tab: the primary editor on top with LlblStatus under it, then the
        // saved-location list with Delete and Use as Primary on the left, and the secondary editor
        // with its two buttons and LlblStatus1 on the right.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(jLabel4)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtLocationName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 420, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(80, 80, 80)
                                .add(jRadioDecimal))
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(80, 80, 80)
                                .add(jRadioStandard)
                                .add(5, 5, 5)
                                .add(jLabel5))
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(58, 58, 58)
                                .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(2, 2, 2)
                                .add(txtLatitude, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(txtLat1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(txtLat2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(10, 10, 10)
                                .add(txtLat3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(20, 20, 20)
                                .add(LcboNS, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(jPanel3Layout.createSequentialGroup()
                                        .add(50, 50, 50)
                                        .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(txtLongitude, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(10, 10, 10)
                                        .add(txtLon1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(10, 10, 10)
                                        .add(txtLon2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(10, 10, 10)
                                        .add(txtLon3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(jPanel3Layout.createSequentialGroup()
                                        .add(67, 67, 67)
                                        .add(jLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(3, 3, 3)
                                        .add(txtAltitude, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .add(20, 20, 20)
                                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(BUTsavePrimary, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                                    .add(LcboEW, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                .add(jButton1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                                .add(jButton2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(jScrollPane5, 0, 0, Short.MAX_VALUE))
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(jPanel3Layout.createSequentialGroup()
                                    .add(jLabel7)
                                    .add(8, 8, 8)
                                    .add(txtLocationName1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 340, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(jPanel3Layout.createSequentialGroup()
                                    .add(30, 30, 30)
                                    .add(jRadioDecimal1))
                                .add(jPanel3Layout.createSequentialGroup()
                                    .add(30, 30, 30)
                                    .add(jRadioStandard1)
                                    .add(5, 5, 5)
                                    .add(jLabel27))
                                .add(jPanel3Layout.createSequentialGroup()
                                    .add(10, 10, 10)
                                    .add(jLabel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtLatitude1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(10, 10, 10)
                                    .add(txtLat4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(10, 10, 10)
                                    .add(txtLat5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(10, 10, 10)
                                    .add(txtLat6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(20, 20, 20)
                                    .add(LcboNS1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(jPanel3Layout.createSequentialGroup()
                                    .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(jPanel3Layout.createSequentialGroup()
                                            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(jPanel3Layout.createSequentialGroup()
                                                    .add(jLabel15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(txtLongitude1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(10, 10, 10)
                                                    .add(txtLon4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(10, 10, 10)
                                                    .add(txtLon5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(10, 10, 10)
                                                    .add(txtLon6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .add(jPanel3Layout.createSequentialGroup()
                                                    .add(20, 20, 20)
                                                    .add(jLabel16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(txtAltitude1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                    .add(jLabel26, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                            .add(20, 20, 20))
                                        .add(jPanel3Layout.createSequentialGroup()
                                            .add(LlblStatus1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 280, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                                    .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                        .add(BUTsavePrimary2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                                        .add(LcboEW1, 0, 150, Short.MAX_VALUE)
                                        .add(BUTsavePrimary1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                        .addContainerGap())
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                        .add(LlblStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 476, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(83, 83, 83))))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(txtLocationName, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14)
                .add(jRadioDecimal)
                .add(2, 2, 2)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jRadioStandard)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel5)))
                .add(4, 4, 4)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(txtLatitude, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtLat1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtLat2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtLat3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(LcboNS, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(txtLongitude, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtLon1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtLon2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtLon3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(LcboEW, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel3)
                    .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtAltitude, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(jLabel6)
                        .add(BUTsavePrimary, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(LlblStatus, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jScrollPane5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 140, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(BUTsavePrimary1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel7)
                            .add(txtLocationName1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(jRadioDecimal1)
                        .add(2, 2, 2)
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jRadioStandard1)
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(jLabel27)))
                        .add(4, 4, 4)
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel14)
                            .add(txtLatitude1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtLat4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtLat5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtLat6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(LcboNS1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(2, 2, 2)
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel15)
                            .add(txtLongitude1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtLon4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtLon5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(txtLon6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(LcboEW1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jPanel3Layout.createSequentialGroup()
                                .add(2, 2, 2)
                                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(jLabel16)
                                    .add(txtAltitude1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(jPanel3Layout.createSequentialGroup()
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel26)))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(BUTsavePrimary2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(LlblStatus1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );

        jTabbedPane1.addTab("Locations", jPanel3);

        // The tab pane is centred at a fixed 690 by 480, with gaps on both sides that can shrink
        // to zero or grow, so a larger window adds empty margin instead of stretching the tabs.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 690, Short.MAX_VALUE)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(0, 0, Short.MAX_VALUE)
                    .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 690, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 480, Short.MAX_VALUE)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(0, 0, Short.MAX_VALUE)
                    .add(jTabbedPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 480, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(0, 0, Short.MAX_VALUE)))
        );
        // pack sizes the frame from these preferred sizes; no location is set, so the window opens
        // at the default position.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Stores the chosen skin and sets Main.LightSkin; nothing is repainted here, which is why the
     * label asks for a restart. The No Skin entry sets LightSkin to true, and every other entry
     * sets it to false. The selected text goes into Settings.Skin on every row, where the
     * constructor's exact match finds it on the next load.
     */
    private void MbutChangeSkinMouseClicked(java.awt.event.MouseEvent evt) {
        //Skin has been changed (or no skin)
        String NewSkin = "";
        NewSkin = McboSkin.getItemAt(McboSkin.getSelectedIndex()).toString();
        if (NewSkin != "No Skin") {
            //Skin as been selected - try it
            try {
                MlblSkinStatus.setText("Skin Changed, restart Soltevel to take affect");
                Main.LightSkin = false;
            } catch (Exception ex) {
                Main.ErrorLog(ex);
            }
        } else {
            MlblSkinStatus.setText("Skin Removed, Restart Soltevel to take affect");
            Main.LightSkin = true;
        }
        Main.db.SetSQL("UPDATE Settings SET Skin='" + NewSkin + "'");
    }

    /**
     * The click arrives after the toggle, so isSelected holds the new state, written as '1' or
     * '0'. MlblSkinStatus on the Main tab is reused for the restart notice.
     */
    private void MchSpeechMouseClicked(java.awt.event.MouseEvent evt) {
        if (MchSpeech.isSelected()) {
            Main.db.SetSQL("Update Settings SET Speech='1'");
        } else {
            Main.db.SetSQL("Update Settings SET Speech='0'");
        }
        MlblSkinStatus.setText("Speech setting changed, restart Soltevel to take affect");
    }

    /**
     * Clamps to 1 to 300 and writes AnnPre on every change. The setValue inside fires this
     * listener again, so 500 writes '300' twice: once in the nested call and once when the outer
     * call resumes. A value already in range writes once.
     */
    private void MspeechNum1StateChanged(javax.swing.event.ChangeEvent evt) {
        //Force bounds checking
        if (Integer.parseInt(MspeechNum1.getValue().toString()) < 1) {
            MspeechNum1.setValue(1);
        }
        if (Integer.parseInt(MspeechNum1.getValue().toString()) > 300) {
            MspeechNum1.setValue(300);
        }

        //Save back
        Main.db.SetSQL("UPDATE Settings SET AnnPre='" + MspeechNum1.getValue().toString() + "'");
    }

    /**
     * Applies the same clamp and AnnPre write to key events that reach the spinner component
     * itself.
     */
    private void MspeechNum1KeyTyped(java.awt.event.KeyEvent evt) {
        //Force bounds checking
        if (Integer.parseInt(MspeechNum1.getValue().toString()) < 1) {
            MspeechNum1.setValue(1);
        }
        if (Integer.parseInt(MspeechNum1.getValue().toString()) > 300) {
            MspeechNum1.setValue(300);
        }

        Main.db.SetSQL("UPDATE Settings SET AnnPre='" + MspeechNum1.getValue().toString() + "'");
    }

    /**
     * Same pattern for AnnReg, with an upper bound of 120; 0 becomes 1, and 150 becomes 120.
     */
    private void MspeechNum2StateChanged(javax.swing.event.ChangeEvent evt) {
        //Force bounds checking
        if (Integer.parseInt(MspeechNum2.getValue().toString()) < 1) {
            MspeechNum2.setValue(1);
        }
        if (Integer.parseInt(MspeechNum2.getValue().toString()) > 120) {
            MspeechNum2.setValue(120);
        }

        Main.db.SetSQL("UPDATE Settings SET AnnReg='" + MspeechNum2.getValue().toString() + "'");
    }

    /**
     * Key-event twin of the AnnReg handler, with the same 1 to 120 clamp.
     */
    private void MspeechNum2KeyTyped(java.awt.event.KeyEvent evt) {
        //Force bounds checking
        if (Integer.parseInt(MspeechNum2.getValue().toString()) < 1) {
            MspeechNum2.setValue(1);
        }
        if (Integer.parseInt(MspeechNum2.getValue().toString()) > 120) {
            MspeechNum2.setValue(120);
        }

        Main.db.SetSQL("UPDATE Settings SET AnnReg='" + MspeechNum2.getValue().toString() + "'");
    }

    /**
     * '0' stands for kilometres; the constructor selects MradK unless UseMiles reads true.
     */
    private void MradKMouseClicked(java.awt.event.MouseEvent evt) {
        Main.db.SetSQL("UPDATE Settings Set UseMiles='0'");
    }

    private void MradMMouseClicked(java.awt.event.MouseEvent evt) {
        Main.db.SetSQL("UPDATE Settings Set UseMiles='1'");
    }

    /**
     * Only updates the label; the value reaches Settings when MbutSave2D is clicked. This handler
     * also runs when the constructor moves the slider, which is how a clamped stored value gets
     * the matching label.
     */
    private void Mslider2DgroundStateChanged(javax.swing.event.ChangeEvent evt) {
        Mlbl2Dground.setText(Mslider2Dground.getValue() + " Minutes");
    }

    /**
     * Label only, like the ground track handler; the value is saved by MbutSave2D.
     */
    private void Mslider2DupdateStateChanged(javax.swing.event.ChangeEvent evt) {
        Mlbl2Dupdate.setText(Mslider2Dupdate.getValue() + " Milliseconds");
    }

    private void MbutSave2DActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Writes the three 2D settings as separate statements with no WHERE clause. The slider values
     * are already within their ranges, so the next load reads them back without clamping. The
     * status label keeps showing Settings Saved for the life of the window.
     */
    private void MbutSave2DMouseClicked(java.awt.event.MouseEvent evt) {
        Main.db.SetSQL("UPDATE Settings SET twoDmap='" + Mcbo2Dmap.getSelectedItem().toString() + "'");
        Main.db.SetSQL("UPDATE Settings SET twoDgTrackLen='" + String.valueOf(Mslider2Dground.getValue()) + "'");
        Main.db.SetSQL("UPDATE Settings SET twoDupdate2='" + String.valueOf(Mslider2Dupdate.getValue()) + "'");
        Mlbl2Dstatus.setText("Settings Saved");
    }

    /**
     * Goes through Main.SetSetting instead of SQL text, once for each change during a drag and
     * once during loading when amblevel differs from 2.
     */
    private void Mslider3DambientStateChanged(javax.swing.event.ChangeEvent evt) {
        Main.SetSetting("amblevel", String.valueOf(Mslider3Dambient.getValue()));
    }

    /**
     * Writes "1" or "0", the two values the loader distinguishes; it ticks the box only for "1".
     */
    private void MchAntiAMouseClicked(java.awt.event.MouseEvent evt) {
        Main.SetSetting("AntiA", MchAntiA.isSelected() ? "1" : "0");
    }

    /**
     * Shows the selected group's IsActive flag in the checkbox, then lists the group's satellites.
     * The lookup compares the text after the sign with GroupName exactly. A failed first() is
     * logged, and the read below is still attempted.
     */
    private void GlstGroupsMouseClicked(java.awt.event.MouseEvent evt) {
         //Get the group from the highlighted name
        String selGroup = GlstGroups.getModel().getElementAt(GlstGroups.getSelectedIndex()).toString();
        selGroup = selGroup.substring(2).trim();

        //Now select all from groups where groupname='selGroup'
        ResultSet rs = null;
        rs = Main.db.GetSQL("SELECT * FROM Groups WHERE GroupName='" + SqlEscape(selGroup) + "'");

        try {
            rs.first();
        } catch (SQLException ex) {
            Main.ErrorLog(ex);
        }

        try {
            if (rs.getBoolean("IsActive")) {
                GchGroupActive.setSelected(true);
            } else {
                GchGroupActive.setSelected(false);
            }

            // RefreshSatellitesList repeats the group lookup on its own instead of using this row,
            // reading the same selection.
            RefreshSatellitesList();
        } catch (SQLException ex) {
            Main.ErrorLog(ex);
        }
    }

    /**
     * Writes IsActive as '1' or '0' for the selected group from the box's new state, then rebuilds
     * the list so the row's sign matches. Installing the rebuilt model clears the selection.
     */
    private void GchGroupActiveMouseClicked(java.awt.event.MouseEvent evt) {
        //First Need to get whats highlighted
        String selGroup = GlstGroups.getModel().getElementAt(GlstGroups.getSelectedIndex()).toString();
        selGroup = selGroup.substring(2).trim();

        if (GchGroupActive.isSelected()) {
            Main.db.SetSQL("UPDATE Groups SET IsActive='1' WHERE GroupName='" + SqlEscape(selGroup) + "'");
        } else {
            Main.db.SetSQL("UPDATE Groups SET IsActive='0' WHERE GroupName='" + SqlEscape(selGroup) + "'");
        }
        RefreshGroupsList();
    }

    private void GbutAddGroupActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * Opens frmAddGroup2 as a separate window and returns at once. Because RefreshGroupsList is
     * static, the group list can be refreshed later without a reference to this form.
     */
    private void GbutAddGroupMouseClicked(java.awt.event.MouseEvent evt) {
        frmAddGroup2 addGroup = new frmAddGroup2();
        addGroup.setVisible(true);
    }

    /**
     * Deletes the Groups row matching the selected entry and rebuilds the list; only an exception
     * from the lookup stops the DELETE. GlstSatellites keeps the deleted group's satellites until
     * another group is clicked.
     */
    private void GbutDeleteGroupMouseClicked(java.awt.event.MouseEvent evt) {
        //Get the group from the highlighted name
        String selGroup = GlstGroups.getModel().getElementAt(GlstGroups.getSelectedIndex()).toString();
        selGroup = selGroup.substring(2).trim();

        //Now select all from groups where groupname='selGroup'
        ResultSet rs = null;
        rs = Main.db.GetSQL("SELECT * FROM Groups WHERE GroupName='" + SqlEscape(selGroup) + "'");

        try {
            rs.first();
            Main.db.SetSQL("DELETE FROM Groups WHERE GroupName='" + SqlEscape(selGroup) + "'");
            RefreshGroupsList();
        } catch (Exception ex) {
             Main.ErrorLog(ex);
        }
    }

    private void GbutUpdateKepsActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * Asks first and returns on a false answer. Blocking is set before UpdateKeps and SendIDENT,
     * which run in that order on the event thread, and the text reads Updated. once both calls
     * have returned.
     */
    private void GbutUpdateKepsMouseClicked(java.awt.event.MouseEvent evt) {
        boolean yesno = Main.ShowMsgBox("Are you sure your want to force an update. Soltevel will update for you every 7 days?");
        if (!(yesno)) {
            return;
        }

        Keppies kep = new Keppies();
        jTextArea1.setText("Updating...");
        kep.Blocking = true;
        Thread.yield();
        kep.UpdateKeps();
        kep.SendIDENT();
        jTextArea1.setText("Updated.");
    }

    /**
     * Splits a row built by RefreshSatellitesList: the name lies between the sign and the
     * character before the first z, the ID follows that z, and a leading + marks a favourite. For
     * example, "+ NAME    z12345" gives the name NAME, the ID 12345 and a ticked box. Errors such
     * as an empty selection, where the index is -1, are logged.
     */
    private void GlstSatellitesMouseClicked(java.awt.event.MouseEvent evt) {
        try {
            String selected = GlstSatellites.getModel().getElementAt(GlstSatellites.getSelectedIndex()).toString();
            String selSat = selected.substring(1,selected.indexOf("z")-1).trim();
            String selNor = selected.substring(selected.indexOf("z")+1).trim();
            Boolean isFave = false;
            if (selected.substring(0,1).equals("+")) {
                isFave = true;
            }
            
            GlblNoradID.setText(selNor);
            GlblSatName.setText(selSat);
            GtxtNotes.setText(Main.getSatData(selNor));
            if (isFave) {
                GchFave.setSelected(true);
            } else {
                GchFave.setSelected(false);
            }
            
            
        } catch (Exception ex) {
             Main.ErrorLog(ex);
        }
    }

    /**
     * Toggles the favourite by the row's sign: a - row inserts its ID into Faves, and a + row
     * deletes it. The list is then rebuilt so the sign flips; the new model clears the selection,
     * while the detail labels keep showing the satellite.
     */
    private void GchFaveMouseClicked(java.awt.event.MouseEvent evt) {
        String selected = GlstSatellites.getModel().getElementAt(GlstSatellites.getSelectedIndex()).toString();
        String selSat = selected.substring(1,selected.indexOf("z")-1).trim();
        String selNor = selected.substring(selected.indexOf("z")+1).trim();
        Boolean isFave = false;
        if (selected.substring(0,1).equals("+")) {
            isFave = true;
        }
        if (isFave) {
            Main.db.SetSQL("DELETE FROM Faves WHERE NoradID='" + SqlEscape(selNor) + "'");
        } else {
            Main.db.SetSQL("INSERT INTO Faves (NoradID) VALUES('" + SqlEscape(selNor) + "')");
        }
        RefreshSatellitesList();
        
    }

    /**
     * Decimal mode disables the degree fields and enables the decimal fields, which is what
     * SavePrimaryLocation checks. The values are left alone, because the key handlers already keep
     * both views in step.
     */
    private void jRadioDecimalMouseClicked(java.awt.event.MouseEvent evt) {
        jLabel5.setEnabled(false);
        txtLat1.setEnabled(false);
        txtLat2.setEnabled(false);
        txtLat3.setEnabled(false);
        txtLon1.setEnabled(false);
        txtLon2.setEnabled(false);
        txtLon3.setEnabled(false);
        txtLatitude.setEnabled(true);
        txtLongitude.setEnabled(true);
    }

    /**
     * Standard mode is the mirror image: degree fields on, decimal fields off, so saving reads
     * txtLat1-3 and txtLon1-3.
     */
    private void jRadioStandardMouseClicked(java.awt.event.MouseEvent evt) {
        jLabel5.setEnabled(true);
        txtLat1.setEnabled(true);
        txtLat2.setEnabled(true);
        txtLat3.setEnabled(true);
        txtLon1.setEnabled(true);
        txtLon2.setEnabled(true);
        txtLon3.setEnabled(true);
        txtLatitude.setEnabled(false);
        txtLongitude.setEnabled(false);
    }

    /**
     * Each key release converts the decimal text into the degree fields, so the two views match
     * whenever the mode is switched.
     */
    private void txtLatitudeKeyReleased(java.awt.event.KeyEvent evt) {
        DecToSex(false);
    }

    private void txtLongitudeKeyReleased(java.awt.event.KeyEvent evt) {
        DecToSex(false);
    }

    private void BUTsavePrimaryActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * Saving happens on a mouse click, which runs the whole primary save, including the update of
     * Main.SSprimaryLocation.
     */
    private void BUTsavePrimaryMouseClicked(java.awt.event.MouseEvent evt) {
        SavePrimaryLocation();
    }

    /**
     * Each key release rewrites both decimal fields from all six degree fields; an empty or
     * non-numeric field throws from the handler and leaves the decimals unchanged.
     */
    private void txtLon1KeyReleased(java.awt.event.KeyEvent evt) {
        SexToDec();
    }

    private void txtLon2KeyReleased(java.awt.event.KeyEvent evt) {
        SexToDec();
    }

    private void txtLon3KeyReleased(java.awt.event.KeyEvent evt) {
        SexToDec();
    }

    private void txtLat3KeyPressed(java.awt.event.KeyEvent evt) {
        SexToDec();
    }

    private void txtLat2KeyPressed(java.awt.event.KeyEvent evt) {
        SexToDec();
    }

    private void txtLat1KeyReleased(java.awt.event.KeyEvent evt) {
        SexToDec();
    }

    /**
     * Loads the clicked saved location into the secondary editor. As the constructor does for the
     * primary location, the signed Lat and Lon become magnitudes plus hemisphere choices, and
     * DecToSex(true) refreshes the degree fields. A failure while reading the coordinates prints
     * the stack trace and returns before any field changes.
     */
    private void LSTseclocsMouseClicked(java.awt.event.MouseEvent evt) {
        ResultSet rs = null;
        String SelName = LSTseclocs.getSelectedValue().toString();
        rs = Main.db.GetSQL("SELECT * FROM Locations WHERE LocName='" + SqlEscape(SelName) + "'");

        double lat;
        double lon;
        try {
            rs.first();
            lat = Double.parseDouble(rs.getString("Lat"));
            lon = Double.parseDouble(rs.getString("Lon"));
        } catch (SQLException ex) {
            ex.printStackTrace();
            return;
        }

        if (lat<0) {
            txtLatitude1.setText(String.valueOf(Math.abs(lat)));
            LcboNS1.setSelectedItem("South");
        } else {
            txtLatitude1.setText(String.valueOf(Math.abs(lat)));
            LcboNS1.setSelectedItem("North");
        }
        if (lon<0) {
            txtLongitude1.setText(String.valueOf(Math.abs(lon)));
            LcboEW1.setSelectedItem("West");
        } else {
            txtLongitude1.setText(String.valueOf(Math.abs(lon)));
            LcboEW1.setSelectedItem("East");
        }

        try {
            // A non-integer Alt makes parseInt throw NumberFormatException, which this
            // SQLException catch does not handle.
            txtAltitude1.setValue(Integer.parseInt(rs.getString("Alt")));
            txtLocationName1.setText(rs.getString("LocName")); 
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        
        DecToSex(true);
    }

    /**
     * Deletes every Locations row whose name matches the selected entry, reports the name and
     * rebuilds the list.
     */
    private void jButton2MouseClicked(java.awt.event.MouseEvent evt) {
        String SelLoc = "";
        SelLoc = LSTseclocs.getSelectedValue().toString();
        if (SelLoc=="") { return; }
        Main.db.SetSQL("DELETE FROM Locations WHERE LocName='" + SqlEscape(SelLoc) + "'");
        LlblStatus1.setText("Deleted " + SelLoc);
        RefreshSecLocs();
    }

    /**
     * The decimal text, altitude and hemisphere choices are copied, and the degree, minute and
     * second fields follow the decimal text, since SavePrimaryLocation reads txtLat1-3 and
     * txtLon1-3 while txtLatitude is disabled.
     */
    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {
        txtLocationName.setText(txtLocationName1.getText());
        txtLatitude.setText(txtLatitude1.getText());
        txtLongitude.setText(txtLongitude1.getText());
        DecToSex(false);
        // Passing the altitude through its text and parseInt keeps an Integer in the primary
        // spinner, the form SavePrimaryLocation parses.
        txtAltitude.setValue(Integer.parseInt(txtAltitude1.getValue().toString()));
        LcboEW.setSelectedItem(LcboEW1.getSelectedItem());
        LcboNS.setSelectedItem(LcboNS1.getSelectedItem());
        // If the primary editor is in standard mode, the save reads the degree fields just rebuilt
        // by DecToSex, which drop fractional seconds.
        SavePrimaryLocation();
    }

    /**
     * Secondary decimal mode: enables txtLatitude1 and txtLongitude1, which both secondary save
     * buttons read as the mode flag.
     */
    private void jRadioDecimal1MouseClicked(java.awt.event.MouseEvent evt) {
        jLabel27.setEnabled(false);
        txtLat4.setEnabled(false);
        txtLat5.setEnabled(false);
        txtLat6.setEnabled(false);
        txtLon4.setEnabled(false);
        txtLon5.setEnabled(false);
        txtLon6.setEnabled(false);
        txtLatitude1.setEnabled(true);
        txtLongitude1.setEnabled(true);
    }

    /**
     * Secondary standard mode: both save buttons then read txtLat4-6 and txtLon4-6.
     */
    private void jRadioStandard1MouseClicked(java.awt.event.MouseEvent evt) {
        jLabel27.setEnabled(true);
        txtLat4.setEnabled(true);
        txtLat5.setEnabled(true);
        txtLat6.setEnabled(true);
        txtLon4.setEnabled(true);
        txtLon5.setEnabled(true);
        txtLon6.setEnabled(true);
        txtLatitude1.setEnabled(false);
        txtLongitude1.setEnabled(false);
    }

    private void txtLongitude1KeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLatitude1KeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLat4KeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLon4KeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLon5KeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLat5KeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLat6KeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    private void txtLon6KeyReleased(java.awt.event.KeyEvent evt) {
        
    }

    /**
     * Updates the row named in txtLocationName1 with the editor's coordinates and altitude; an
     * empty name returns without a message. The three UPDATEs match by name, so editing the name
     * field points the save at a different row instead of renaming the loaded one, and a name with
     * no row changes nothing.
     */
    private void BUTsavePrimary1MouseClicked(java.awt.event.MouseEvent evt) {
        if ("".equals(txtLocationName1.getText())) {
            return;
        }
        //Gets the variable settings, mimmicks a load
        //Check Dec vs Sex
        double lat = 0.0;
        double lon = 0.0;
        if (txtLatitude1.isEnabled() ) {
            //Dec
            lat = Double.parseDouble(txtLatitude1.getText());
            lon = Double.parseDouble(txtLongitude1.getText());

        } else {
            //Sex
            //Get Lat first
            lat = Double.parseDouble(txtLat4.getText());
            lat = lat + (Double.parseDouble(txtLat5.getText()) / 60);
            lat = lat + (Double.parseDouble(txtLat6.getText()) / 60 / 60);
            
            lon = Double.parseDouble(txtLon4.getText());
            lon = lon + (Double.parseDouble(txtLon5.getText()) / 60);
            lon = lon + (Double.parseDouble(txtLon6.getText()) / 60 / 60);
        }

        //Do North vs South              
        if (LcboNS1.getSelectedItem().toString().compareTo("North")==0) {
            lat = Math.abs(lat);
        } else {
            lat = -Math.abs(lat);
        }

        //Now East vs West
        if (LcboEW1.getSelectedItem().toString().compareTo("West")==0) {
            lon = -Math.abs(lon);
        } else {
            lon = Math.abs(lon);
        }

        //Do the SQL Update
        Main.db.SetSQL("UPDATE Locations SET Lat='" + lat + "' WHERE LocName='" + SqlEscape(txtLocationName1.getText()) + "'");
        Main.db.SetSQL("UPDATE Locations SET Lon='" + lon + "' WHERE LocName='" + SqlEscape(txtLocationName1.getText()) + "'");
        Main.db.SetSQL("UPDATE Locations SET Alt='" + txtAltitude1.getValue().toString() + "' WHERE LocName='" + SqlEscape(txtLocationName1.getText()) + "'");

        //tell user
        LlblStatus1.setText("Saved Location Details");
    }

    /**
     * Adds the editor's location as a new row. A blank name, or a name already present, stops with
     * a message in LlblStatus1 before any coordinate is parsed.
     */
    private void BUTsavePrimary2MouseClicked(java.awt.event.MouseEvent evt) {
        if ("".equals(txtLocationName1.getText())) {
            LlblStatus1.setText("Location Name cannot be blank");
            return;
        }

        //Check if exists
        int rc = Main.db.GetRowCount("SELECT * FROM Locations WHERE LocName='" + SqlEscape(txtLocationName1.getText()) + "'");
        if (rc>0) {
            LlblStatus1.setText("Location Already exists");
            return;            
        }

        //Check Dec vs Sex
        double lat = 0.0;
        double lon = 0.0;
        if (txtLatitude1.isEnabled() ) {
            //Dec
            lat = Double.parseDouble(txtLatitude1.getText());
            lon = Double.parseDouble(txtLongitude1.getText());

        } else {
            //Sex
            //Get Lat first
            lat = Double.parseDouble(txtLat4.getText());
            lat = lat + (Double.parseDouble(txtLat5.getText()) / 60);
            lat = lat + (Double.parseDouble(txtLat6.getText()) / 60 / 60);

            lon = Double.parseDouble(txtLon4.getText());
            lon = lon + (Double.parseDouble(txtLon5.getText()) / 60);
            lon = lon + (Double.parseDouble(txtLon6.getText()) / 60 / 60);
        }

        //Do North vs South
        if (LcboNS1.getSelectedItem().toString().compareTo("North") == 0) {
            lat = Math.abs(lat);
        } else {
            lat = -Math.abs(lat);
        }

        //Now East vs West
        if (LcboEW1.getSelectedItem().toString().compareTo("West") == 0) {
            lon = -Math.abs(lon);
        } else {
            lon = Math.abs(lon);
        }

        //Do the SQL Insert
        Main.db.SetSQL("INSERT INTO Locations (Lat,Lon,Alt,LocName) VALUES('" + lat + "','" + lon + "','" + txtAltitude1.getValue().toString() + "','" + SqlEscape(txtLocationName1.getText()) + "')");

        //refresh secondary listbox
        RefreshSecLocs();

        //tell user
        LlblStatus1.setText("New Location Added");
        
    }

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // invokeLater runs the constructor and all widget work on the event dispatch thread, as
        // Swing requires, and main returns at once.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new frmSettings().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton BUTsavePrimary;
    private javax.swing.JButton BUTsavePrimary1;
    private javax.swing.JButton BUTsavePrimary2;
    private javax.swing.JButton GbutAddGroup;
    private javax.swing.JButton GbutDeleteGroup;
    private javax.swing.JButton GbutUpdateKeps;
    private javax.swing.JCheckBox GchFave;
    private javax.swing.JCheckBox GchGroupActive;
    private javax.swing.JLabel GlblNoradID;
    private javax.swing.JLabel GlblSatName;
    /**
     * Public and static, so the static RefreshGroupsList can reach it; each new frmSettings
     * overwrites it in initComponents, so the static refresh targets the most recently built form.
     */
    public static javax.swing.JList GlstGroups;
    /**
     * Its rows have the form sign, space, name, padding, z, ID, and the click handlers depend on
     * that shape.
     */
    private javax.swing.JList GlstSatellites;
    private javax.swing.JTextArea GtxtNotes;
    private javax.swing.JList LSTseclocs;
    /**
     * Sign source for the primary longitude; txtLongitude holds only the magnitude.
     */
    private javax.swing.JComboBox LcboEW;
    private javax.swing.JComboBox LcboEW1;
    /**
     * Sign source for the primary latitude; txtLatitude holds only the magnitude.
     */
    private javax.swing.JComboBox LcboNS;
    private javax.swing.JComboBox LcboNS1;
    private javax.swing.JLabel LlblStatus;
    private javax.swing.JLabel LlblStatus1;
    private javax.swing.JButton MbutChangeSkin;
    private javax.swing.JButton MbutSave2D;
    private javax.swing.JComboBox Mcbo2Dmap;
    private javax.swing.JComboBox McboSkin;
    private javax.swing.JCheckBox MchAntiA;
    private javax.swing.JCheckBox MchSpeech;
    private javax.swing.JLabel Mlbl2Dground;
    private javax.swing.JLabel Mlbl2Dstatus;
    private javax.swing.JLabel Mlbl2Dupdate;
    private javax.swing.JLabel MlblSkinStatus;
    private javax.swing.JRadioButton MradK;
    private javax.swing.JRadioButton MradM;
    private javax.swing.JSlider Mslider2Dground;
    private javax.swing.JSlider Mslider2Dupdate;
    private javax.swing.JSlider Mslider3Dambient;
    /**
     * An unbounded spinner whose handlers clamp it to 1 to 300 minutes and write AnnPre.
     */
    private javax.swing.JSpinner MspeechNum1;
    /**
     * An unbounded spinner whose handlers clamp it to 1 to 120 minutes and write AnnReg.
     */
    private javax.swing.JSpinner MspeechNum2;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JRadioButton jRadioDecimal;
    private javax.swing.JRadioButton jRadioDecimal1;
    private javax.swing.JRadioButton jRadioStandard;
    private javax.swing.JRadioButton jRadioStandard1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    /**
     * Holds whole metres; the constructor fills it with parseInt on UserAlt, so the stored value
     * must be an integer string.
     */
    private javax.swing.JSpinner txtAltitude;
    private javax.swing.JSpinner txtAltitude1;
    private javax.swing.JTextField txtLat1;
    private javax.swing.JTextField txtLat2;
    private javax.swing.JTextField txtLat3;
    private javax.swing.JTextField txtLat4;
    private javax.swing.JTextField txtLat5;
    private javax.swing.JTextField txtLat6;
    /**
     * Enabled only while the primary editor is in decimal mode; SavePrimaryLocation uses that to
     * choose between this field and txtLat1-3.
     */
    private javax.swing.JTextField txtLatitude;
    /**
     * Enabled only while the secondary editor is in decimal mode; both secondary save buttons
     * choose their source fields by it.
     */
    private javax.swing.JTextField txtLatitude1;
    private javax.swing.JTextField txtLocationName;
    private javax.swing.JTextField txtLocationName1;
    private javax.swing.JTextField txtLon1;
    private javax.swing.JTextField txtLon2;
    private javax.swing.JTextField txtLon3;
    private javax.swing.JTextField txtLon4;
    private javax.swing.JTextField txtLon5;
    private javax.swing.JTextField txtLon6;
    private javax.swing.JTextField txtLongitude;
    private javax.swing.JTextField txtLongitude1;
    // End of variables declaration//GEN-END:variables

}
