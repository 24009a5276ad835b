// Stand-in for Create's main class: its presence says Create is installed.
package com.simibubi.create;

public class Create {
}
