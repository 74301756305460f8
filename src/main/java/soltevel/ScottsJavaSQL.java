package soltevel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class ScottsJavaSQL {
    public String DBfilename = "";

    /**
     * True only when the driver class loads and a connection opens and closes; any failure is
     * printed and gives false.
     */
    public boolean TestConnection() {
        if (DBfilename.equals("")) {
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
        if (DBfilename.equals("")) Main.ErrorLog("DBfilename not set on GetSQL");
        try {
            Class.forName("smallsql.database.SSDriver");
        } catch (ClassNotFoundException ex) {
            Main.ErrorLog(ex);
        }
        ResultSet srs = null;
        try (Connection con = DriverManager.getConnection("jdbc:smallsql:" + DBfilename + "?create=true")) {
            // Scrollable result set, so GetRowCount can jump to the last row and back
            Statement stmt = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // The rows are copied into a scrollable set of their own, so the connection closes here.
            CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
            rows.populate(stmt.executeQuery(SQLstatement));
            // A value read from an empty copy throws IndexOutOfBoundsException. Callers catch the
            // SQLException that the database gives there, so that is what they get.
            srs = (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class<?>[] {ResultSet.class}, (proxy, method, args) -> {
                try {
                    return method.invoke(rows, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause() instanceof IndexOutOfBoundsException ? new SQLException("No data is available", ex.getCause()) : ex.getCause();
                }
            });
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return srs;
    }

    public void SetSQL(String SQLstatement) {
        if (DBfilename.equals("")) Main.ErrorLog("DBfilename not set on SetSQL");
        try {
            Class.forName("smallsql.database.SSDriver");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        try (Connection con = DriverManager.getConnection("jdbc:smallsql:" + DBfilename + "?create=true")) {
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
     * Runs the query through Main.db rather than through this instance. A query that fails counts
     * no rows.
     */
    public int GetRowCount(String SQLselect) {
        ResultSet rs = Main.db.GetSQL(SQLselect);
        return rs == null ? 0 : GetRowCount(rs);
    }
}
