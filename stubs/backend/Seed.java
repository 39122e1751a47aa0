/*
 * Builds fixed content by parsing JSON text blocks with Gson when a Seed is constructed. The
 * constructor indexes the catalogue's brands, categories, benefits and attributes by id, stamps
 * each with TIME as createdAt and updatedAt, and gives brands and products image URLs. Each
 * product's brandId and id-list fields are then replaced by the indexed objects themselves, so
 * many products share one JsonObject instance. Ingredient ids count up from 1 across the whole
 * catalogue, while each product's ingredient order restarts at 1. The questionnaire text gets the
 * shared yes/no choices and counter icons through String.formatted before it is parsed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * What the back-end serves that no user writes: the product catalogue with its brands, the two
 * daily questionnaires, personal insights, articles, subscription plans, and two community members
 * with a few posts so the feed has something to show.
 */
final class Seed {
    static final String TIME = "2024-01-15T08:00:00.000Z";

    final JsonObject catalogue = parse(CATALOGUE).getAsJsonObject();
    final Map<Integer, JsonObject> products = new HashMap<>();
    final Map<Integer, JsonObject> brands = new HashMap<>();
    final JsonArray questionnaires = parse(QUESTIONNAIRES).getAsJsonArray();
    final JsonArray insights = parse(INSIGHTS).getAsJsonArray();
    final JsonArray articles = parse(ARTICLES).getAsJsonArray();
    final JsonArray plans = parse(PLANS).getAsJsonArray();
    final JsonArray community = parse(COMMUNITY).getAsJsonArray();
    final JsonArray legacyAccounts = parse(LEGACY_ACCOUNTS).getAsJsonArray();

    Seed() {
        Map<Integer, JsonObject> categories = byId(catalogue.getAsJsonArray("categories"));
        Map<Integer, JsonObject> benefits = byId(catalogue.getAsJsonArray("benefits"));
        Map<Integer, JsonObject> attributes = byId(catalogue.getAsJsonArray("attributes"));
        brands.putAll(byId(catalogue.getAsJsonArray("brands")));
        for (JsonObject b : brands.values()) {
            b.addProperty("logoUrl", "https://" + Backend.MOBILE + "/images/brand-" + b.get("id") + ".png");
            stamp(b);
        }
        for (JsonObject c : categories.values()) stamp(c);
        for (JsonObject b : benefits.values()) stamp(b);
        for (JsonObject a : attributes.values()) stamp(a);
        int ingredientId = 1;
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("imageUrl", "https://" + Backend.MOBILE + "/images/product-" + p.get("id") + ".png");
            stamp(p);
            p.add("brand", brands.get(p.remove("brandId").getAsInt()));
            p.add("categories", pick(categories, p.remove("categoryIds").getAsJsonArray()));
            p.add("benefits", pick(benefits, p.remove("benefitIds").getAsJsonArray()));
            p.add("attributes", pick(attributes, p.remove("attributeIds").getAsJsonArray()));
            int order = 1;
            for (JsonElement i : p.getAsJsonArray("ingredients")) {
                JsonObject ingredient = i.getAsJsonObject();
                ingredient.addProperty("id", ingredientId++);
                ingredient.addProperty("order", order++);
                ingredient.add("benefits", pick(benefits, ingredient.remove("benefitIds").getAsJsonArray()));
            }
            products.put(p.get("id").getAsInt(), p);
        }
    }

    private static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    private static void stamp(JsonObject o) {
        o.addProperty("createdAt", TIME);
        o.addProperty("updatedAt", TIME);
    }

    private static Map<Integer, JsonObject> byId(JsonArray items) {
        Map<Integer, JsonObject> map = new HashMap<>();
        for (JsonElement e : items) map.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        return map;
    }

    private static JsonArray pick(Map<Integer, JsonObject> from, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) out.add(from.get(id.getAsInt()));
        return out;
    }

    private static final String CATALOGUE = """
        {
          "brands": [
            {"id": 1, "name": "Lumea"}, {"id": 2, "name": "Dermaly"}, {"id": 3, "name": "Kora Botanics"},
            {"id": 4, "name": "Solenne"}, {"id": 5, "name": "Puriva"}
          ],
          "categories": [
            {"id": 1, "name": "Cleanser"}, {"id": 2, "name": "Toner"}, {"id": 3, "name": "Moisturizer"},
            {"id": 4, "name": "Treatment"}, {"id": 5, "name": "Sunscreen"}
          ],
          "benefits": [
            {"id": 1, "name": "Acne care", "tag": "acne_care"}, {"id": 2, "name": "Anti-aging", "tag": "anti_aging"},
            {"id": 3, "name": "Brightening", "tag": "brightening"}, {"id": 4, "name": "Moisturising", "tag": "moisturising"},
            {"id": 5, "name": "Pore care", "tag": "pore_care"}, {"id": 6, "name": "Soothing", "tag": "soothing"},
            {"id": 7, "name": "UV protection", "tag": "uv_protection"}, {"id": 8, "name": "Softening", "tag": "softening"},
            {"id": 9, "name": "Hyperpigmentation", "tag": "hyperpigmentation"}
          ],
          "attributes": [
            {"id": 1, "name": "Alcohol free", "tag": "alcohol_free"}, {"id": 2, "name": "Paraben free", "tag": "paraben_free"},
            {"id": 3, "name": "Fragrance free", "tag": "fragrance_free"}, {"id": 4, "name": "Vegan", "tag": "vegan"},
            {"id": 5, "name": "Non-comedogenic", "tag": "non_comedogenic"}, {"id": 6, "name": "Cruelty free", "tag": "cruelty_free"}
          ],
          "products": [
            {"id": 1, "name": "Gentle Foaming Cleanser", "brandId": 1, "categoryIds": [1], "benefitIds": [6, 5], "attributeIds": [1, 3],
             "ingredients": [
               {"name": "Water", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}},
               {"name": "Glycerin", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 2, "benefitIds": [4],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}},
               {"name": "Sodium Cocoyl Glycinate", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 3, "benefitIds": [5],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}}
             ]},
            {"id": 2, "name": "Salicylic Clarifying Wash", "brandId": 5, "categoryIds": [1], "benefitIds": [1, 5], "attributeIds": [2, 5],
             "ingredients": [
               {"name": "Water", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}},
               {"name": "Salicylic Acid", "riskLevel": "moderate", "ewgLowScore": 3, "ewgHighScore": 4, "benefitIds": [1, 5],
                "skinTypeProperties": {"dryGood": false, "dryBad": true, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": true}},
               {"name": "Niacinamide", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [3, 5],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}}
             ]},
            {"id": 3, "name": "Hydrating Rose Toner", "brandId": 3, "categoryIds": [2], "benefitIds": [4, 6], "attributeIds": [1, 4, 6],
             "ingredients": [
               {"name": "Rosa Damascena Flower Water", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 2, "benefitIds": [6],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}},
               {"name": "Sodium Hyaluronate", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [4],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}},
               {"name": "Fragrance", "riskLevel": "high", "ewgLowScore": 8, "ewgHighScore": 8, "benefitIds": [],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": true}}
             ]},
            {"id": 4, "name": "Exfoliating AHA Toner", "brandId": 2, "categoryIds": [2], "benefitIds": [8, 3], "attributeIds": [2, 3],
             "ingredients": [
               {"name": "Glycolic Acid", "riskLevel": "moderate", "ewgLowScore": 4, "ewgHighScore": 4, "benefitIds": [8, 3],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": true}},
               {"name": "Aloe Barbadensis Leaf Juice", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [6],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}}
             ]},
            {"id": 5, "name": "Barrier Repair Cream", "brandId": 2, "categoryIds": [3], "benefitIds": [4, 6], "attributeIds": [3, 5],
             "ingredients": [
               {"name": "Ceramide NP", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [4],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}},
               {"name": "Squalane", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [4, 8],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}},
               {"name": "Panthenol", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [6],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}}
             ]},
            {"id": 6, "name": "Oil-Free Water Gel", "brandId": 1, "categoryIds": [3], "benefitIds": [4, 5], "attributeIds": [1, 5, 4],
             "ingredients": [
               {"name": "Sodium Hyaluronate", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [4],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}},
               {"name": "Zinc PCA", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 2, "benefitIds": [1, 5],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}}
             ]},
            {"id": 7, "name": "Vitamin C Brightening Serum", "brandId": 4, "categoryIds": [4], "benefitIds": [3, 9, 2], "attributeIds": [2, 6],
             "ingredients": [
               {"name": "Ascorbic Acid", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [3, 9],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": true}},
               {"name": "Tocopherol", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [2],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}},
               {"name": "Ferulic Acid", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [2],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}}
             ]},
            {"id": 8, "name": "Retinol Night Treatment", "brandId": 5, "categoryIds": [4], "benefitIds": [2, 1, 8], "attributeIds": [3, 5],
             "ingredients": [
               {"name": "Retinol", "riskLevel": "moderate", "ewgLowScore": 5, "ewgHighScore": 9, "benefitIds": [2, 1],
                "skinTypeProperties": {"dryGood": false, "dryBad": true, "oilyGood": true, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": true}},
               {"name": "Bakuchiol", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 1, "benefitIds": [2],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}}
             ]},
            {"id": 9, "name": "Daily Mineral Sunscreen SPF 50", "brandId": 4, "categoryIds": [5], "benefitIds": [7, 6], "attributeIds": [3, 6],
             "ingredients": [
               {"name": "Zinc Oxide", "riskLevel": "low", "ewgLowScore": 2, "ewgHighScore": 3, "benefitIds": [7],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": true, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}},
               {"name": "Titanium Dioxide", "riskLevel": "unknown", "ewgLowScore": 1, "ewgHighScore": 3, "benefitIds": [7],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": false}}
             ]},
            {"id": 10, "name": "Invisible Fluid SPF 30", "brandId": 3, "categoryIds": [5], "benefitIds": [7, 4], "attributeIds": [1, 4],
             "ingredients": [
               {"name": "Ethylhexyl Methoxycinnamate", "riskLevel": "moderate", "ewgLowScore": 6, "ewgHighScore": 6, "benefitIds": [7],
                "skinTypeProperties": {"dryGood": false, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": false, "sensitiveBad": true}},
               {"name": "Glycerin", "riskLevel": "low", "ewgLowScore": 1, "ewgHighScore": 2, "benefitIds": [4],
                "skinTypeProperties": {"dryGood": true, "dryBad": false, "oilyGood": false, "oilyBad": false, "sensitiveGood": true, "sensitiveBad": false}}
             ]}
          ]
        }
        """;

    private static final String YES_NO = """
        {"choices": [{"id": 1, "text": "Yes"}, {"id": 2, "text": "No"}]}
        """;

    /** The minus and plus icons of a counter question, art that the server draws for images/. */
    private static final String COUNTER_MINUS = """
        {"url": "https://mobile-apis.example/images/counter-minus.png"}
        """;

    private static final String COUNTER_PLUS = """
        {"url": "https://mobile-apis.example/images/counter-plus.png"}
        """;

    /**
     * The app keeps a group's questions in the order of their ids read as text, and its charts read a
     * group only up to its first unanswered question: the exercise slider comes before its yes/no, and
     * the optional period question sits alone. The evening log reads its medication names from the
     * first question of its fifth group.
     */
    private static final String QUESTIONNAIRES = """
        [
          {"id": 1, "category": "skinlog", "createdAt": "2024-01-15T08:00:00.000Z", "updatedAt": "2024-01-15T08:00:00.000Z",
           "questions": [
             {"title": "Skin", "totalQuestions": 4, "questions": [
               {"id": 101, "type": "single_choice", "subType": "text", "title": "Did you have a breakout today?", "columns": 2,
                "answers": %1$s},
               {"id": 102, "type": "single_choice", "subType": "text_with_image", "title": "How does your skin feel today?", "columns": 3,
                "answers": {"choices": [
                  {"id": 1, "text": "Great", "image": {"emoticon": "😊"}},
                  {"id": 2, "text": "Okay", "image": {"emoticon": "😐"}},
                  {"id": 3, "text": "Bad", "image": {"emoticon": "😣"}}]}},
               {"id": 103, "type": "multiple_choice", "subType": "text", "title": "Where did you notice skin concerns today?", "columns": 2, "isOptional": true,
                "answers": {"choices": [{"id": 1, "text": "Forehead"}, {"id": 2, "text": "Nose"}, {"id": 3, "text": "Cheeks"}, {"id": 4, "text": "Chin"}],
                            "other": {"title": "Other", "placeholder": "Where else?", "maxChars": 40}}},
               {"id": 104, "type": "single_text_box", "title": "Any notes about your skin?", "isOptional": true, "maxChars": 280,
                "placeholder": "Write a note"}
             ]},
             {"title": "Rest", "totalQuestions": 1, "questions": [
               {"id": 105, "type": "counter", "title": "How many hours did you sleep?", "label": "hours", "startsAt": 0, "endsAt": 24, "default": 7,
                "subImage": %2$s, "addImage": %3$s}
             ]}
           ]},
          {"id": 2, "category": "lifestylelog", "createdAt": "2024-01-15T08:00:00.000Z", "updatedAt": "2024-01-15T08:00:00.000Z",
           "questions": [
             {"title": "Exercise", "totalQuestions": 2, "questions": [
               {"id": 203, "type": "slider", "title": "How many days did you exercise this week?", "startsAt": 0, "endsAt": 100,
                "totalSteps": 5, "stepLabels": ["None", "1-2 days", "3-4 days", "5-6 days", "Every day"], "default": 50},
               {"id": 204, "type": "single_choice", "subType": "text", "title": "Did you exercise today?", "columns": 2,
                "answers": %1$s}
             ]},
             {"title": "Food and drink", "totalQuestions": 2, "questions": [
               {"id": 205, "type": "multiple_choice", "subType": "text_with_image", "title": "What food did you eat today?", "columns": 2,
                "answers": {"choices": [
                  {"id": 1, "text": "Meat", "image": {"url": "https://mobile-apis.example/images/food-1.png"}}, {"id": 2, "text": "Refined carbs and sugar", "image": {"url": "https://mobile-apis.example/images/food-2.png"}},
                  {"id": 3, "text": "Vegetables", "image": {"url": "https://mobile-apis.example/images/food-3.png"}}, {"id": 4, "text": "Fast food", "image": {"url": "https://mobile-apis.example/images/food-4.png"}},
                  {"id": 5, "text": "Dairy", "image": {"url": "https://mobile-apis.example/images/food-5.png"}}, {"id": 6, "text": "Alcohol", "image": {"url": "https://mobile-apis.example/images/food-6.png"}},
                  {"id": 7, "text": "Healthy fats", "image": {"url": "https://mobile-apis.example/images/food-7.png"}}, {"id": 8, "text": "Fruit", "image": {"url": "https://mobile-apis.example/images/food-8.png"}}]}},
               {"id": 206, "type": "counter", "title": "How many glasses of water did you drink?", "label": "glasses", "startsAt": 0, "endsAt": 20, "default": 4,
                "subImage": %2$s, "addImage": %3$s}
             ]},
             {"title": "Mind", "totalQuestions": 3, "questions": [
               {"id": 207, "type": "slider", "title": "How stressed were you today?", "startsAt": 0, "endsAt": 100, "totalSteps": 5,
                "stepLabels": ["Not at all", "A little", "Somewhat", "Very", "Extremely"], "default": 40},
               {"id": 208, "type": "single_choice", "subType": "text_with_image", "title": "How was your mood today?", "columns": 3,
                "answers": {"choices": [
                  {"id": 1, "text": "Great", "image": {"emoticon": "😄"}}, {"id": 2, "text": "Good", "image": {"emoticon": "🙂"}},
                  {"id": 3, "text": "Neutral", "image": {"emoticon": "😐"}}, {"id": 4, "text": "Low", "image": {"emoticon": "🙁"}},
                  {"id": 5, "text": "Very low", "image": {"emoticon": "😞"}}]}},
               {"id": 209, "type": "single_text_box", "title": "Any notes about your day?", "isOptional": true, "maxChars": 280,
                "placeholder": "Write a note"}
             ]},
             {"title": "Cycle", "totalQuestions": 1, "questions": [
               {"id": 201, "type": "single_choice", "subType": "text", "title": "Are you on your period?", "columns": 2, "isOptional": true,
                "answers": %1$s}
             ]},
             {"title": "Medication", "totalQuestions": 1, "questions": [
               {"id": 202, "type": "single_choice", "subType": "text", "title": "Did you take any medication?", "columns": 2,
                "answers": {"choices": [{"id": 1, "text": "Yes"}, {"id": 2, "text": "No"}],
                            "other": {"title": "Name it", "placeholder": "Which medication?", "maxChars": 40}}}
             ]}
           ]}
        ]
        """.formatted(YES_NO.strip(), COUNTER_MINUS.strip(), COUNTER_PLUS.strip());

    /** Insights by genre; "productIds" stand for the catalogue products a story shows. */
    private static final String INSIGHTS = """
        [
          {"id": 1, "genre": "morning_log", "showPaywall": false, "paywallIndex": 0,
           "thumbnail": {"title": "Your morning log", "bg": {"fillColor": "#F6C28B", "image": {"bucketName": "app-bucket.example", "fileName": "insights/morning.jpg"}}},
           "stories": [
             {"title": "Logging every morning shows how sleep and mood show on your skin.", "type": "general",
              "bg": {"fillColor": "#F6C28B", "image": {"bucketName": "app-bucket.example", "fileName": "insights/morning-1.jpg"}}},
             {"title": "Breakouts often follow a short night. Aim for seven hours.", "type": "general", "articleCategory": "sleep",
              "bg": {"fillColor": "#F3A953", "image": {"bucketName": "app-bucket.example", "fileName": "insights/morning-2.jpg"}}}]},
          {"id": 2, "genre": "evening_log", "showPaywall": true, "paywallIndex": 1,
           "thumbnail": {"title": "Your evening log", "bg": {"fillColor": "#6C5B9E", "image": {"bucketName": "app-bucket.example", "fileName": "insights/evening.jpg"}}},
           "stories": [
             {"title": "Water, food and stress all leave marks on your skin.", "type": "general",
              "bg": {"fillColor": "#6C5B9E", "image": {"bucketName": "app-bucket.example", "fileName": "insights/evening-1.jpg"}}},
             {"title": "Stressful days raise oil production. A calm evening routine helps.", "type": "general", "articleCategory": "lifestyle",
              "bg": {"fillColor": "#4F4478", "image": {"bucketName": "app-bucket.example", "fileName": "insights/evening-2.jpg"}}}]},
          {"id": 3, "genre": "recommended_products", "showPaywall": true, "paywallIndex": 1,
           "thumbnail": {"title": "Products for your skin", "bg": {"fillColor": "#8FC1A9", "image": {"bucketName": "app-bucket.example", "fileName": "insights/products.jpg"}}},
           "stories": [
             {"title": "Picked for your skin goals and concerns", "type": "recommended_products",
              "bg": {"fillColor": "#8FC1A9", "image": {"bucketName": "app-bucket.example", "fileName": "insights/products-1.jpg"}}},
             {"title": "Never skip sunscreen in the morning", "type": "recommended_products", "productIds": [9, 10],
              "bg": {"fillColor": "#5E9C80", "image": {"bucketName": "app-bucket.example", "fileName": "insights/products-2.jpg"}}}]},
          {"id": 4, "genre": "general", "showPaywall": false, "paywallIndex": 0,
           "thumbnail": {"title": "Skincare basics", "bg": {"fillColor": "#E8A0A8", "image": {"bucketName": "app-bucket.example", "fileName": "insights/basics.jpg"}}},
           "stories": [
             {"title": "Cleanse, moisturise, protect: the three steps every routine needs.", "type": "general", "articleCategory": "basics",
              "bg": {"fillColor": "#E8A0A8", "image": {"bucketName": "app-bucket.example", "fileName": "insights/basics-1.jpg"}}}]},
          {"id": 5, "genre": "recommended_routine", "showPaywall": false, "paywallIndex": 0,
           "thumbnail": {"title": "A routine for you", "bg": {"fillColor": "#9CC5E8", "image": {"bucketName": "app-bucket.example", "fileName": "insights/routine.jpg"}}},
           "stories": [
             {"title": "A simple morning routine", "type": "recommended_routine",
              "bg": {"fillColor": "#9CC5E8", "image": {"bucketName": "app-bucket.example", "fileName": "insights/routine-1.jpg"}},
              "routine": {"timeOfDay": "morning", "activeDaysOfWeek": [1, 2, 3, 4, 5, 6, 7],
                          "steps": [{"name": "Cleanser", "productId": 1, "order": 1}, {"name": "Moisturizer", "productId": 6, "order": 2},
                                    {"name": "Sunscreen", "productId": 9, "order": 3}]}},
             {"title": "A calming night routine", "type": "recommended_routine",
              "bg": {"fillColor": "#5B7FA8", "image": {"bucketName": "app-bucket.example", "fileName": "insights/routine-2.jpg"}},
              "routine": {"timeOfDay": "night", "activeDaysOfWeek": [1, 3, 5],
                          "steps": [{"name": "Cleanser", "productId": 1, "order": 1}, {"name": "Treatment", "productId": 8, "order": 2},
                                    {"name": "Moisturizer", "productId": 5, "order": 3}]}}]},
          {"id": 6, "genre": "routine_log", "showPaywall": false, "paywallIndex": 0,
           "thumbnail": {"title": "Routine done", "bg": {"fillColor": "#B5D99C", "image": {"bucketName": "app-bucket.example", "fileName": "insights/routine-log.jpg"}}},
           "stories": [
             {"title": "Consistency is what makes a routine work. Keep your streak going!", "type": "general",
              "bg": {"fillColor": "#B5D99C", "image": {"bucketName": "app-bucket.example", "fileName": "insights/routine-log-1.jpg"}}}]},
          {"id": 7, "genre": "sticky", "showPaywall": false, "paywallIndex": 0,
           "thumbnail": {"title": "Welcome", "bg": {"fillColor": "#F2D16B", "image": {"bucketName": "app-bucket.example", "fileName": "insights/welcome.jpg"}}},
           "stories": [
             {"title": "Log your skin, routines and lifestyle to get insights made for you.", "type": "general",
              "bg": {"fillColor": "#F2D16B", "image": {"bucketName": "app-bucket.example", "fileName": "insights/welcome-1.jpg"}}}]}
        ]
        """;

    private static final String ARTICLES = """
        [
          {"id": 1, "category": "basics", "isFree": true, "readTimeSeconds": 180, "title": "Building your first routine",
           "shortDesc": "Three steps are enough to start.",
           "thumbnail": {"bucketName": "app-bucket.example", "fileName": "articles/first-routine.jpg"},
           "body": "<h1>Building your first routine</h1><p>Start with a gentle cleanser, a moisturiser that suits your skin type and a broad-spectrum sunscreen every morning.</p><p>Add treatments one at a time, two weeks apart, so you can tell what works.</p>"},
          {"id": 2, "category": "basics", "isFree": false, "readTimeSeconds": 300, "title": "Reading an ingredient list",
           "shortDesc": "What the first five ingredients tell you.",
           "thumbnail": {"bucketName": "app-bucket.example", "fileName": "articles/ingredients.jpg"},
           "body": "<h1>Reading an ingredient list</h1><p>Ingredients are listed by concentration down to 1%. The first five make up most of the product.</p>"},
          {"id": 3, "category": "sleep", "isFree": true, "readTimeSeconds": 240, "title": "Why your skin needs sleep",
           "shortDesc": "Skin repairs itself at night.",
           "thumbnail": {"bucketName": "app-bucket.example", "fileName": "articles/sleep.jpg"},
           "body": "<h1>Why your skin needs sleep</h1><p>Cell turnover peaks at night. Short nights show up as dullness and breakouts.</p>"},
          {"id": 4, "category": "lifestyle", "isFree": false, "readTimeSeconds": 360, "title": "Stress and your skin",
           "shortDesc": "Cortisol, oil and breakouts.",
           "thumbnail": {"bucketName": "app-bucket.example", "fileName": "articles/stress.jpg"},
           "body": "<h1>Stress and your skin</h1><p>Stress hormones raise oil production and slow healing. Regular exercise and sleep keep them in check.</p>"}
        ]
        """;

    /** "period" is the plan's billing period, kept on the server only. */
    private static final String PLANS = """
        [
          {"id": 1, "productId": "trove_premium_monthly", "platform": "android", "period": "P1M"},
          {"id": 2, "productId": "trove_premium_yearly", "platform": "android", "period": "P1Y"},
          {"id": 3, "productId": "com.talvafen.premium.yearly", "platform": "ios", "period": "P1Y"}
        ]
        """;

    /** Members of the community, each with the requests that make up what they have done in the app. */
    private static final String COMMUNITY = """
        [
          {"sub": "community-maya", "email": "maya@community.example", "name": "Maya",
           "requests": [
             ["PATCH", "api/users", {"username": "maya.glow", "bio": "Oily skin, learning as I go", "visibility": "public", "skinType": "oily", "gender": "0"}],
             ["POST", "api/users/skin_care_products/stash/items", {"skinCareProductId": 2, "rating": 4, "notes": "Calmed my chin breakouts"}],
             ["POST", "api/users/skin_care_products/stash/items", {"skinCareProductId": 6, "rating": 5}],
             ["POST", "api/users/skin_care_products/stash/items", {"skinCareProductId": 9, "rating": 4}],
             ["POST", "api/users/v3/skin_care_routines", {"name": "Morning", "timeOfDay": "morning", "activeDaysOfWeek": [1, 2, 3, 4, 5, 6, 7],
               "steps": [{"name": "Cleanser", "order": 1, "skinCareProductId": 2}, {"name": "Moisturizer", "order": 2, "skinCareProductId": 6},
                         {"name": "Sunscreen", "order": 3, "skinCareProductId": 9}]}],
             ["POST", "api/users/skin_care_products/wish_list/items", {"skinCareProductId": 7}]
           ]},
          {"sub": "community-leo", "email": "leo@community.example", "name": "Leo",
           "requests": [
             ["PATCH", "api/users", {"username": "leo.skin", "bio": "Dry skin diaries", "visibility": "private", "skinType": "dry", "gender": "1"}],
             ["POST", "api/users/skin_care_products/stash/items", {"skinCareProductId": 5, "rating": 5}],
             ["POST", "api/users/skin_care_products/stash/items", {"skinCareProductId": 3, "rating": 3}]
           ]}
        ]
        """;

    /**
     * Accounts of the app's older version, by e-mail, with what they kept there: catalogue products
     * in the stash (moved by api/users/migrate) and products added by hand (moved by
     * api/users/migrate/products, as product requests).
     */
    private static final String LEGACY_ACCOUNTS = """
        [
          {"email": "legacy@old-app.example",
           "stash": [{"skinCareProductId": 5, "rating": 4, "notes": "Kept from the old app"}, {"skinCareProductId": 9}],
           "products": [{"name": "Rosehip Face Oil", "brandName": "Corner Pharmacy", "notes": "Bought on holiday"}]}
        ]
        """;
}
