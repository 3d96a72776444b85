-- Stand-in data (see README, "Stand-ins"): the database that the search service stand-in's data
-- search runs info block SQL on (embedded H2, seeded from this script on first use).
CREATE TABLE SALES (FISCAL_YEAR INT, QUARTER VARCHAR(2), REGION VARCHAR(20), PRODUCT_LINE VARCHAR(20), REVENUE DECIMAL(10, 2), MARGIN DECIMAL(10, 2));
INSERT INTO SALES VALUES
 (2023, 'Q1', 'East', 'Accessories', 12500.00, 3100.00),
 (2023, 'Q1', 'West', 'Accessories', 9800.00, 2300.00),
 (2023, 'Q2', 'East', 'Dresses', 15400.00, 4200.00),
 (2023, 'Q2', 'North', 'Dresses', 7300.00, 1800.00),
 (2024, 'Q1', 'East', 'Jackets', 18100.00, 5100.00),
 (2024, 'Q1', 'West', 'Jackets', 11200.00, 2900.00),
 (2024, 'Q2', 'North', 'Accessories', 6400.00, 1500.00),
 (2024, 'Q2', 'West', 'Dresses', 13900.00, 3600.00);
