// Stand-in for the Facebook Audience Network SDK: the type every ad's callbacks name.
package com.facebook.ads;

public interface Ad {
}
