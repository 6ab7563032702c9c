/*
 * Parses a small inline model with BlockbenchQuads and checks face order, normals, the offset
 * given to a flat element's faces, uv scaling and one vertex position.
 */
package poly.rudolphschevalgrandutils.client.model;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.jupiter.api.Test;

class BlockbenchQuadsTest {
    @Test
    void facesComeInAFixedOrderAndFlatFacesSitJustOutsideTheirPlane() {
        // The second element declares no faces and yields no quads.
        List<BlockbenchQuads.Quad> quads = BlockbenchQuads.parse(JsonParser.parseString("{elements: ["
                + "{from: [0, 0, 0], to: [4, 0, 2], faces: {down: {uv: [0, 0, 4, 2]}, north: {uv: [0, 0, 4, 2]}, up: {uv: [0, 0, 8, 16]}}},"
                + "{from: [0, 0, 0], to: [1, 1, 1]},"
                + "{from: [0, 0, 0], to: [16, 16, 16], faces: {west: {uv: [0, 0, 1, 1]}, south: {uv: [0, 0, 1, 1]}, east: {uv: [0, 0, 1, 1]}, north: {uv: [0, 0, 1, 1]}}}]}").getAsJsonObject());
        // Six quads come out, ordered down, up, north, west, south, east, whatever order the JSON
        // lists the faces in.
        assertEquals(List.of("0,-1,0", "0,1,0", "0,0,-1", "-1,0,0", "0,0,1", "1,0,0"), quads.stream().map(q -> Math.round(q.nx) + "," + Math.round(q.ny) + "," + Math.round(q.nz)).toList());
        // The flat element's down face sits at 1.99 and its up face at 2.01, 0.01 away on either
        // side of the same plane.
        assertArrayEquals(new float[]{1.99f, 1.99f, 1.99f, 1.99f, 2.01f, 2.01f, 2.01f, 2.01f},
                new float[]{quads.get(0).pos[1], quads.get(0).pos[4], quads.get(0).pos[7], quads.get(0).pos[10], quads.get(1).pos[1], quads.get(1).pos[4], quads.get(1).pos[7], quads.get(1).pos[10]}, 1e-6f);
        // The down face's uv of [0, 0, 4, 2] becomes the corners (0,0), (0,1), (0.5,1) and
        // (0.5,0).
        assertArrayEquals(new float[]{0, 0, 0, 1, 0.5f, 1, 0.5f, 0}, quads.get(0).uv);
        assertArrayEquals(new float[]{-8, -14, -7}, new float[]{quads.get(2).pos[0], quads.get(2).pos[1], quads.get(2).pos[2]});
    }
}
