package com.teldatia.relationships.add;

import com.teldatia.jsonmapped.relationships.Relationship;

/**
 * Told what the add-relationship dialog saved or deleted.
 */
public interface AddRelationshipListener {
    void addNewRelationship(Relationship relationship);
    void editRelationship(Relationship oldRelationship, Relationship newRelationship);
    void deleteRelationship(Relationship relationship);
}
