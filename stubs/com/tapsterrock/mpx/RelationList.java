// Stand-in for the old com.tapsterrock.mpx API, which no registry serves:
// a list of the Relations of one task, filled from MPXJ (org.mpxj).
package com.tapsterrock.mpx;

import java.util.LinkedList;

public class RelationList extends LinkedList<Relation>
{
}
