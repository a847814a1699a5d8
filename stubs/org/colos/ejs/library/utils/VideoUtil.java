// Stand-in for the simulation framework's VideoUtil class, which no registry serves: the
// simulation only creates it, and nothing records video here.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
