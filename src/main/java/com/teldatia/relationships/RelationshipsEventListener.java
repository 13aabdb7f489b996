package com.teldatia.relationships;

import com.teldatia.jsonmapped.relationships.Relationship;

import java.util.ArrayList;

/**
 * The host of a relationship list: opens the add and edit dialogs and saves a new order.
 */
public interface RelationshipsEventListener {
    void addNewRelationship();
    void editRelationship(Relationship relationship);
    void saveRelationshipsOrder(ArrayList<Relationship> relationshipList);
}
