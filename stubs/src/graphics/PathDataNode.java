// Stand-in for androidx.core PathParser.PathDataNode, whose constructors are internal; drawing hands on to PathParser.
package graphics;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

public final class PathDataNode {
    public char type;
    public float[] params;

    public PathDataNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathDataNode(PathDataNode node) {
        this(node.type, node.params.clone());
    }

    /**
     * Builds path text and reparses it; androidx draws straight from the nodes.
     */
    public static void nodesToPath(PathDataNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathDataNode node : nodes) {
            data.append(node.type);
            for (float param : node.params) {
                data.append(param).append(' ');
            }
        }
        PathParser.nodesToPath(PathParser.createNodesFromPathData(data.toString()), path);
    }
}
