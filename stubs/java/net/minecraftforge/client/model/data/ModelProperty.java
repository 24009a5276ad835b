// Stand-in for Forge 47's ModelProperty: a key of ModelData.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
