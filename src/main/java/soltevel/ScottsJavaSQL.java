package soltevel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ScottsJavaSQL {
    public String DBfilename = "";

    /**
     * True only when the driver class loads and a connection opens and closes; any failure is
     * printed and gives false.
     */
    public boolean TestConnection() {
        if (DBfilename == "") {
            return false;
        }
        try {
            Class.forName("smallsql.database.SSDriver");

        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            return false;
        }
        try {
            Connection con = DriverManager.getConnection("jdbc:smallsql:" + DBfilename + "?create=true");

            con.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the query throws, so callers must check the result before reading rows.
     */
    public ResultSet GetSQL(String SQLstatement) {
        if (DBfilename == "") Main.ErrorLog("DBfilename not set on GetSQL");
        try {
            Class.forName("smallsql.database.SSDriver");
        } catch (ClassNotFoundException ex) {
            Main.ErrorLog(ex);
        }
        ResultSet srs = null;
        try {
            Connection con = DriverManager.getConnection("jdbc:smallsql:" + DBfilename + "?create=true");
            // Scrollable result set, so GetRowCount can jump to the last row and back
            Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
            srs = stmt.executeQuery(SQLstatement);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return srs;
    }

    public void SetSQL(String SQLstatement) {
        if (DBfilename == "") Main.ErrorLog("DBfilename not set on SetSQL");
        try {
            Class.forName("smallsql.database.SSDriver");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        ResultSet srs = null;
        try {
            Connection con = DriverManager.getConnection("jdbc:smallsql:" + DBfilename + "?create=true");
            Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
            stmt.executeUpdate(SQLstatement);
        } catch (SQLException ex) {
            Main.ErrorLog(ex);
        }
    }

    /**
     * Leaves the cursor on the first row, not before it, so a following next() loop starts at row
     * two. An empty result gives 0, since getRow has no current row then.
     */
    public int GetRowCount(ResultSet rs) {
        int rc = 0;
        try {
            rs.last();
            rc = rs.getRow();
            rs.first();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return rc;
    }

    /**
     * Runs the query through Main.db rather than through this instance.
     */
    public int GetRowCount(String SQLselect) {
        ResultSet rs = Main.db.GetSQL(SQLselect);
        return GetRowCount(rs);
    }
}
