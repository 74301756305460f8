/*
 * Stand-in for the SmallSQL JDBC driver, which no package registry serves. It accepts the
 * URLs that ScottsJavaSQL builds, jdbc:smallsql:<path>?create=true, and hands every connection
 * on to an embedded H2 database kept in the folder <path>, as SmallSQL keeps a database in a
 * folder of that name.
 */
package smallsql.database;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SSDriver implements Driver {
    private static final String PREFIX = "jdbc:smallsql:";
    private static final Driver h2 = new org.h2.Driver();

    static {
        try {
            DriverManager.registerDriver(new SSDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String path = url.substring(PREFIX.length());
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        // GROUPS is a keyword in H2 2.x, while the program names a table Groups. The database
        // stays open while the program runs, so each query need not reopen it.
        return h2.connect("jdbc:h2:file:" + path + "/data;NON_KEYWORDS=GROUPS;TRACE_LEVEL_FILE=0;DB_CLOSE_DELAY=-1", info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
