package soltevel;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * This unit acts as the RSS parser.
 */
public class rss {
    /**
     * True while a download thread runs. It goes back to false whether or not the download
     * succeeded.
     */
    public volatile Boolean Status = false;
    public RSSitem rssi = new RSSitem();
    public XMLdb xmldb = new XMLdb();
    /**
     * Number of filled slots in the xmldb arrays, reset for each item read.
     */
    private int ULcount = 0;
    private int DLcount = 0;
    private int BEcount = 0;

    public rss() {
    }

    /**
     * Returns at once. The download runs on a new thread, and its result is not reported beyond
     * Status returning to false.
     */
    public void getXMLfile(String URL, String LocalFile){
        thRun oRun = new thRun(URL, LocalFile);
        Thread th = new Thread(oRun);
        th.start();
    }

    private class thRun implements Runnable {
        private String mURL;
        private String mLocalFile;
        thRun(String URL, String LocalFile) {
           mURL = URL;
           mLocalFile = LocalFile;
        }

        public void run() {
            Status = true;
            GetHTTPfile( mURL,  mLocalFile);
            Status = false;
        }
     }

    /**
     * Get a specific item number from an RSS file.
     * @param LocalFile The pathname to the local RSS file.
     * @param i The number of the item to read, starting at 1.
     */
    public void GetXMLitem(String LocalFile, int i){
        // A missing file gives "", so the first search fails and the title is cleared.
        String XML = File2String(LocalFile);
        int M1=0;
        int M2=0;
        int x=1;

        try{
            for(x=1;x<=i;x++){
                M1 = XML.indexOf("<item>",M1+1);
                // Only the title is cleared. Description and date keep their values from the
                // previous call.
                if(M1==-1){
                    rssi.ItemTitle = "";
                    return;
                }
            }
            // 7, 13 and 9 are the lengths of "<title>", "<description>" and "<pubDate>", so M1
            // lands on the first character of the text.
            M1 = XML.indexOf("<title>",M1)+7;
            M2 = XML.indexOf("</title>",M1);
            rssi.ItemTitle = filterRSS(XML.substring(M1,M2));
            M1 = XML.indexOf("<description>",M2)+13;
            M2 = XML.indexOf("</description>",M1);
            rssi.ItemDescription = filterRSS(XML.substring(M1,M2));
            M1 = XML.indexOf("<pubDate>",M2)+9;
            M2 = XML.indexOf("</pubDate>",M1);
            rssi.ItemDate = XML.substring(M1,M2);

        }catch(Exception ex){ex.printStackTrace();}
    }

    /*
        <item>
        <norad>25560</norad>
        <uplink>125 kHz Uplink</uplink>
        <dnlink>436.440 MHz (downlink)</dnlink>
        <beacon>436.440 MHz (downlink)</beacon>
        <mode>CW</mode>
        <type>beacon</type>
        <notes>Telemetry transmitted in morse code (CW) once every minute. In addition, the satellite can respond to the following commands: Reset, return to normal mode, turn radiac on or off.</notes>
        </item>
     */
    /**
     * Get a specific item number from an RSS file and populate class xmldb.
     * @param LocalFile The pathname to the local RSS file.
     * @param i The number of the item to read, starting at 1.
     */
    public void GetXMLitem(String LocalFile, int i, Boolean getXMLdb){
        String XML = File2String(LocalFile);
        int M1=0;
        int M2=0;
        int x=1;
        String element="";


        try{
            for(x=1;x<=i;x++){
                M1 = XML.indexOf("<item>",M1+1);
                if(M1==-1){
                    xmldb.NoradID="";
                    return;
                }
            }
            // 7 is the length of "<norad>" and of "<notes>". Each value runs up to the next "<".
            M1 = XML.indexOf("<norad>",M1+1)+7;
            M2 = XML.indexOf("<",M1);
            xmldb.NoradID = XML.substring(M1,M2);
            // Searched after the norad value, so <notes> must follow <norad>. The tag scan below
            // starts after the norad value, so it finds the links whether they come before or
            // after the notes.
            int N1 = XML.indexOf("<notes>",M1+1)+7;
            xmldb.Notes = XML.substring(N1,XML.indexOf("<",N1));
            DLcount=0;
            ULcount=0;
            BEcount=0;
            // Cleared so that an item with fewer links does not keep entries from the previous
            // item.
            for(int q=0;q<10;q++){
                xmldb.Uplink[q] = "";
                xmldb.Downlink[q] = "";
                xmldb.Beacon[q] = "";
            }
            // Scans tag by tag until "</item>", skipping unknown tags. An eleventh uplink,
            // downlink or beacon overflows the 10-slot arrays, and the exception is caught below,
            // keeping the first ten.
            for(;;){
                M1 = XML.indexOf("<", M2+1);
                M2 = XML.indexOf(">",M1);
                element = XML.substring(M1,M2+1);
                if (element.compareTo("</item>")==0) break;
                if (element.compareTo("<uplink>")==0){
                    M1 = M2 + 1;
                    M2 = XML.indexOf("</",M1);
                    xmldb.Uplink[ULcount] = new String( XML.substring(M1,M2));
                    ULcount++;
                }
                if (element.compareTo("<dnlink>")==0){
                    M1 = M2 + 1;
                    M2 = XML.indexOf("</",M1);
                    xmldb.Downlink[DLcount] = new String( XML.substring(M1,M2));
                    DLcount++;
                }
                if (element.compareTo("<beacon>")==0){
                    M1 = M2 + 1;
                    M2 = XML.indexOf("</",M1);
                    xmldb.Beacon[BEcount] = new String( XML.substring(M1,M2));
                    BEcount++;
                }
            }

        }catch(Exception ex){ex.printStackTrace();}
    }






    /**
     * RSS container structure. A single structure stores all information related to
     * a single item in an RSS file.
     */
    public class RSSitem {
        public String ItemTitle = "";
        public String ItemDescription = "";
        public String ItemDate;

        public RSSitem() {
        }

    }

    public class XMLdb {

        public String NoradID = "";
        public String Notes = "";
        public String[] Uplink = new String[10];
        public String[] Downlink = new String[10];
        public String[] Beacon = new String[10];

        public XMLdb() {
        }
    }


    /**
     * Filters out certain tags from the RSS feed, that other browsers might filter automatically.
     * Filtered items are: quotation marks, citation marks, ampersands, emphasis marks,
     * apostrophes and tags.
     */
    private String filterRSS(String theLine){
        // Removes every "&lt;...&gt;" span, e.g. "a&lt;b&gt;c" becomes "ac".
        int M1=0;
        int M2=0;
        while(true){
            if(M1<0) break;
            M1=theLine.indexOf("&lt;",M1);
            M2=theLine.indexOf("&gt;",M1);
            if(M1>=0 && M2>=0){
                theLine=theLine.substring(0,M1) +  theLine.substring(M2+4);
            }else{
                break;
            }
        }
        theLine   = theLine.replaceAll("&apos;","'");
        theLine   = theLine.replaceAll("&quot;","'");
        theLine   = theLine.replaceAll("<CITE>","");
        theLine   = theLine.replaceAll("</CITE>","");
        // "&amp;" is replaced after the other entities, so "&amp;quot;" ends up as "&quot;" rather
        // than a quote.
        theLine   = theLine.replaceAll("&amp;","&");
        theLine   = theLine.replaceAll("<EM>","");
        theLine   = theLine.replaceAll("</EM>","");
        theLine   = theLine.replaceAll("&#39;","'");
        return theLine;
    }


    /**
     * Reads a text-file into a single string for processing.
     */
    private String File2String(String FullPath){
        String Output = "";
        String inputLine;
        FileInputStream in;
        try{
            in = new FileInputStream(FullPath);
        }catch(Exception ex ){
            return "";
        }

        try{
            while(true){
                // readLine drops line endings. Each line is trimmed and rejoined with "\r\n", and
                // a read error keeps whatever was read so far.
                inputLine = new DataInputStream(in).readLine();
                if(inputLine==null)break;
                Output = Output + inputLine.trim() + "\r\n";
            }
        }catch(Exception ex){}
        try{
            in.close();
            return Output;
        }catch(Exception ex){
            return "";
        }
    }


    /**
     * Download a file from the Web and save it locally.
     * @param getURL The HTTP address of the file.
     * @param LocalFile The pathname string of the locally saved version.
     * @return false if the download failed, otherwise true.
     */
    boolean GetHTTPfile(String getURL, String LocalFile) {
        URL website;
        URLConnection webcon;
        BufferedReader in = null;
        String inputLine;
        FileWriter out = null;
        try {
            website = new URL(getURL);
            webcon = website.openConnection();
            in = new BufferedReader(
            new InputStreamReader(
            webcon.getInputStream()));
            // The local file is only opened once the connection succeeds. A failure before this
            // leaves any existing file untouched, while a failure during the copy returns false
            // and leaves a partial file.
            out = new FileWriter(LocalFile);
            while ((inputLine = in.readLine()) != null){
                out.write(inputLine+"\r\n");
            }
        }catch(Exception ex){
            try{
                if (in != null) in.close();
                if (out != null) out.close();
            }catch(Exception ex2){
            }
            return false;
        }
            
        try{
            in.close();
            out.close();
        }catch(Exception ex){
        }
        // True once the copy completes, even if closing the streams fails.
        return true;
    }



}
